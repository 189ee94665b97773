package com.jalsania.wenta.network.entity;

import java.util.List;

import unnamed.DailyListItem;

/**
 * Reply to the daily list: a page of days' articles, newest day first, and the banner of the
 * recommended category.
 */
public class DailyListBean extends BTBean {
	public Value value;

	public static class Value {
		public List<DailyListItem> items;
		public Banner banner;
	}

	public static class Banner {
		public String imgUrl;
		public int cateId;
		public String cateName;
	}
}
