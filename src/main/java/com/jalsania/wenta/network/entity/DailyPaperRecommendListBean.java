package com.jalsania.wenta.network.entity;

import java.util.List;

/**
 * Reply to the paper recommendations of a category: one page of its articles, newest first.
 */
public class DailyPaperRecommendListBean extends BTBean {
	public Value value;

	public static class Value {
		public List<DailyPaper> papers;
	}

	public static class DailyPaper {
		public int id;
		public String title;
		/** When it was written (ms). */
		public long editTime;
		public String[] imageUrls;
		public String linkUrl;
	}
}
