package com.jalsania.wenta.network.entity;

import unnamed.ResponseBean;

/**
 * Reply to adopting a photo search's answer: the experience points given for it.
 */
public class JifenBean extends ResponseBean {
	public Value value;

	public static class Value {
		public int awardJiFen;
	}
}
