package com.jalsania.wenta.network.entity;

import java.util.List;

/**
 * Reply with the signed-in user's daily tasks and how far each is done today.
 */
public class DailyTaskList extends BTBean {
	public Value value;

	public static class Value {
		public List<DailyTask> dailyTask;
	}

	public static class DailyTask {
		public String imgUrl;
		public String title;
		/** The wendou the task gives once done. */
		public int awardWendou;
		/** Done today so far, out of goalNum. */
		public int currentNum;
		public int goalNum;
	}
}
