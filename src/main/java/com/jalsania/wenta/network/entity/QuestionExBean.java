package com.jalsania.wenta.network.entity;

/**
 * Reply to an addition to a question: the addition as kept.
 */
public class QuestionExBean extends BTBean {
	public QuestionEx value;
}
