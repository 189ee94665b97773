package com.jalsania.wenta.network.entity;

/**
 * A Weibo account (account, its uid) bound to a user, and whether the signed-in user follows them.
 */
public class WeiboFriendInWenta {
	public String account;
	public String userId;
	public String userName;
	public boolean following;
}
