package com.jalsania.wenta.network.entity;

import java.util.List;

/**
 * Reply to the my items request: the virtual items by kind and the real things.
 */
public class MyItemsBean extends BTBean {
	public MyItems value;

	public static class MyItems {
		public List<VirtualItemGroup> itemGroups;
		public List<RealItem> realItems;
	}
}
