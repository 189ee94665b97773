package com.jalsania.wenta.network.entity;

import java.util.List;

/**
 * Reply to the message box: the signed-in user's messages, newest first.
 */
public class MessageBean extends BTBean {
	public Value value;

	public static class Value {
		public List<Message> msgs;
	}
}
