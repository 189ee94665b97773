package com.jalsania.wenta.network.entity;

import java.util.List;

/**
 * Reply to the bubble request: the ids of the chat bubbles there are.
 */
public class BubbleBean extends BTBean {
	public List<Integer> value;
}
