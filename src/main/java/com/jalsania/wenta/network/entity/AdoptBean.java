package com.jalsania.wenta.network.entity;

/**
 * Reply to adopting an answer: the experience points the asker is given for it.
 */
public class AdoptBean extends BTBean {
	public Value value;

	public static class Value {
		public int awardJiFen;
	}
}
