package com.jalsania.wenta.network.entity;

/**
 * Reply to a purchase: the wendou left and how many of the item the user now has.
 */
public class PurchaseBean extends BTBean {
	public Purchase value;

	public static class Purchase {
		public int wendou;
		public int count;
	}
}
