package com.jalsania.wenta.network.entity;

/**
 * A user one follows or is followed by: the name, level, title and avatar a following list shows.
 */
public class UserRelationShip {
	public String userId;
	public String userName;
	public int lv;
	public String title;
	public String picUrl;

	public String getUserId() {
		return userId;
	}

	public String getName() {
		return userName;
	}

	public int getLv() {
		return lv;
	}

	public String getTitle() {
		return title;
	}

	public String getPicUrl() {
		return picUrl;
	}
}
