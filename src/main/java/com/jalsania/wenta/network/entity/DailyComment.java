package com.jalsania.wenta.network.entity;

/**
 * A comment under a daily article: who wrote it and when, its text, its likes and whether the
 * viewer has liked it.
 */
public class DailyComment {
	public String id;
	public int articleId;
	public String userId;
	public String userName;
	public String userPicUrl;
	public String submitTimeString;
	public String content;
	public int zanNum;
	public boolean hasZan;
}
