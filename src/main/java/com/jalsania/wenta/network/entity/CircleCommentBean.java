package com.jalsania.wenta.network.entity;

/**
 * Reply carrying one floor: the quoted floor asked for, or the reply just posted.
 */
public class CircleCommentBean extends BTBean {
	public Value value;

	public static class Value {
		public CircleComment comment;
	}
}
