package com.jalsania.wenta.network.entity;

/**
 * A real thing the user got for wendou: its picture, where its delivery stands and when it was
 * bought.
 */
public class RealItem extends WendouItem {
	public String imgUrl;
	public String state;
	public String time;
}
