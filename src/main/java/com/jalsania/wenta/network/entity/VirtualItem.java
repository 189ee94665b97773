package com.jalsania.wenta.network.entity;

/**
 * An item the user owns in the app: super cards (count of them) or a chat bubble (its item id is
 * the bubble's id).
 */
public class VirtualItem extends WendouItem {
	public int count;
}
