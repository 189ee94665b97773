package com.jalsania.wenta.network.entity;

/**
 * Reply to a new question: its id. Code 1 comes with a detail the asker is shown first.
 */
public class QBean extends BTBean {
	public Value value;

	public static class Value {
		public String id;
	}
}
