package com.jalsania.wenta.network.entity;

/**
 * Reply carrying a user: login, my info, bind phone.
 */
public class UserBean extends BTBean {
	public User value;
}
