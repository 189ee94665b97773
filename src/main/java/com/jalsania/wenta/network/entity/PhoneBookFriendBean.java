package com.jalsania.wenta.network.entity;

import java.util.List;

/**
 * Reply to the contacts lookup: the phone book's users.
 */
public class PhoneBookFriendBean extends BTBean {
	public List<PhoneBookFriend> value;
}
