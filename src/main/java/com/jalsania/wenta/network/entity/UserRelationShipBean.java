package com.jalsania.wenta.network.entity;

import java.util.List;

/**
 * Reply to a following or followers list.
 */
public class UserRelationShipBean extends BTBean {
	public Value value;

	public static class Value {
		public List<UserRelationShip> users;
	}
}
