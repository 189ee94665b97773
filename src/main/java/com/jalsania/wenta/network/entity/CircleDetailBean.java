package com.jalsania.wenta.network.entity;

import java.util.List;

/**
 * Reply to a topic's detail request: the topic, its comment count, the highest floor, and one
 * page of floors.
 */
public class CircleDetailBean extends BTBean {
	public Value value;

	public static class Value {
		/** The highest floor there is. */
		public int zuidayouxiaoloucengshu;
		public List<CircleComment> comments;
		public CircleTopic topic;
		public int commentCount;
	}
}
