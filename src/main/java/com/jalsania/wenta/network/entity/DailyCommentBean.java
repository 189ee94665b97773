package com.jalsania.wenta.network.entity;

import java.util.ArrayList;

/**
 * Reply to the comment requests of a daily article: a page of comments, newest first, or the
 * comment just sent.
 */
public class DailyCommentBean extends BTBean {
	public Value value;

	public static class Value {
		public ArrayList<DailyComment> comments;
		public DailyComment comment;
	}
}
