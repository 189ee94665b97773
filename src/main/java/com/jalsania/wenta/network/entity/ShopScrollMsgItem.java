package com.jalsania.wenta.network.entity;

/**
 * One purchase: who bought which goods.
 */
public class ShopScrollMsgItem {
	public String userName;
	public String shopGoodsName;
}
