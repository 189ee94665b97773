package com.jalsania.wenta.network.entity;

import java.util.List;

/**
 * Reply to an answer's chat: the answer, its question and the chats under it, oldest first.
 */
public class AnswerChatsBean extends BTBean {
	public Value value;

	public static class Value {
		public Answer answer;
		public Question question;
		public List<Chat> chats;
	}
}
