package com.jalsania.wenta.network.entity;

import java.util.List;

/**
 * Reply to a list of one user's answers, each with the question it answers.
 */
public class OtherUserAnswerBean extends BTBean {
	public Value value;

	public static class Value {
		public List<Answer> daAns;
	}
}
