package com.jalsania.wenta.network.entity;

/**
 * Reply to a follow-up sent: the chat as kept.
 */
public class ChatBean extends BTBean {
	public Chat value;
}
