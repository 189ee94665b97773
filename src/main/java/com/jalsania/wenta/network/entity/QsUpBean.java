package com.jalsania.wenta.network.entity;

import java.util.ArrayList;

/**
 * Reply to the question list request: one page of questions, empty past the end.
 */
public class QsUpBean extends BTBean {
	public Value value;

	public static class Value {
		public ArrayList<Question> qs;
	}
}
