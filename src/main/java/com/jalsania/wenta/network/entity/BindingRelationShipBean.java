package com.jalsania.wenta.network.entity;

import java.util.List;

/**
 * Reply to the Weibo bindings lookup.
 */
public class BindingRelationShipBean extends BTBean {
	public Value value;

	public static class Value {
		public List<WeiboFriendInWenta> bindingRelationShips;
	}
}
