package com.jalsania.wenta.network.entity;

import java.util.List;

/**
 * Reply to a question to a teacher: the question, the seconds since it was asked, its status (0
 * waiting for a teacher, 1 taken, 2 the teacher could not answer) and answerStatus (1 answered),
 * the teacher, the answer to evaluate, and the chats: the teacher's replies and the follow-ups.
 */
public class VipQuestionBean extends BTBean {
	public Value value;

	public static class Value {
		public Question question;
		public int elapsedTime;
		public int status;
		public int answerStatus;
		public TeacherInfo teacher;
		public int answerId;
		public List<Chat> chats;
	}
}
