package com.jalsania.wenta.network.entity;

import java.util.List;

/**
 * Reply with the wendou amounts a question's reward can take.
 */
public class WendouListBean extends BTBean {
	public Value value;

	public static class Value {
		public List<Integer> wenDouArr4Question;
	}
}
