package com.jalsania.wenta.network.entity;

/**
 * Reply to a new answer: the answer as the server keeps it (its id and time).
 */
public class AnswerBean extends BTBean {
	public Answer value;
}
