package com.jalsania.wenta.network.entity;

import java.io.Serializable;

/**
 * A thing bought with wendou in the store: its id, its type (an index of ITEM_TYPE_NAMES), name,
 * description and price.
 */
public class WendouItem implements Serializable {
	/** The type names by type id: 1 a real thing sent by post, 3 the super card, 4 a chat bubble. */
	public static final String[] ITEM_TYPE_NAMES = { "", "实物", "问豆", "超级卡", "聊天气泡" };

	private int itemId;
	private int itemTypeId;
	public String name;
	public String description;
	public int price;

	public int getItemId() {
		return itemId;
	}

	public int getItemTypeId() {
		return itemTypeId;
	}
}
