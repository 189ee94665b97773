package com.jalsania.wenta.network.entity;

import java.util.List;

/**
 * The user's items of one kind, under the kind's title.
 */
public class VirtualItemGroup {
	public String title;
	public List<VirtualItem> items;
}
