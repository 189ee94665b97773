package com.jalsania.wenta.network.entity;

import java.util.List;

/**
 * Reply to a list of one user's questions (asked or collected).
 */
public class OnesQuestionsBean extends BTBean {
	public Value value;

	public static class Value {
		public List<Question> wenTis;
	}
}
