package com.jalsania.wenta.network.entity;

/**
 * A phone book number that belongs to a user, and whether the signed-in user follows that user.
 */
public class PhoneBookFriend {
	public String phoneNumber;
	public String userName;
	public String picUrl;
	public String userId;
	public boolean following;
}
