package com.jalsania.wenta.network.entity;

import java.util.List;

/**
 * Reply to the answer list request: the question, as the viewer sees it, with a page of its
 * answers, newest first; on the first page the adopted answer is also pinned in topAnswers. With
 * them, what the asker added to the question.
 */
public class AnswerListBean extends BTBean {
	public Value value;

	public static class Value {
		public Question question;
		public List<Answer> topAnswers;
		public List<Answer> daAns;
		/** What the asker added to the question. */
		public List<QuestionEx> questionExs;
	}
}
