package com.jalsania.wenta.network.entity;

import java.util.List;

/**
 * Reply to a topic list request (the circle, a user's topics): one page, empty past the end.
 */
public class OtherUserGroupBean extends BTBean {
	public Value value;

	public static class Value {
		public List<CircleTopic> topics;
	}
}
