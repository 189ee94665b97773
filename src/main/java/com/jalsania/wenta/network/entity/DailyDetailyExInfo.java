package com.jalsania.wenta.network.entity;

/**
 * Reply to a daily article's detail: its text in the rich text markup, picture, comment count and
 * category, and the articles before and after it (id -1 when there is none).
 */
public class DailyDetailyExInfo extends BTBean {
	public Value value;

	public static class Value {
		public int id;
		public String title;
		public String content;
		public String imgUrl;
		public int commentCount;
		public int cateId;
		public String cateName;
		public int preId = -1;
		public String preLinkUrl;
		public String preTitle;
		public String preImgUrl;
		public int nextId = -1;
		public String nextLinkUrl;
		public String nextTitle;
		public String nextImgUrl;
	}
}
