package com.jalsania.wenta.network.entity;

/**
 * Reply to posting a topic: the topic as stored.
 */
public class CircleTopicBean extends BTBean {
	public Value value;

	public static class Value {
		public CircleTopic topic;
	}
}
