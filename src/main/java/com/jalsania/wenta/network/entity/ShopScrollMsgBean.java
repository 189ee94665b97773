package com.jalsania.wenta.network.entity;

import java.util.List;

/**
 * Reply to the shop message request: recent store purchases for the home banner, and the
 * banner's timing.
 */
public class ShopScrollMsgBean extends BTBean {
	public Value value;

	public static class Value {
		public List<ShopScrollMsgItem> tShopScrollMsgs;
		public ShopScrollConfig config;
	}
}
