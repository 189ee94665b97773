package com.jalsania.wenta.network.entity;

/**
 * A message in the message box. msgModuleId tells what it is about: 1 an answer to one's question
 * (msgTypeId 22 to a photo search question), 3 from the system, 5 a chat under one's answer, 7
 * one's answer adopted, 8 a reply in one's circle topic. It names who sent it, its text, the
 * question (or topic) it is about, and when.
 */
public class Message {
	public int msgModuleId;
	public int msgTypeId;
	public String fromUserName;
	public String content;
	public String qId;
	public String qContent;
	public String submitTimeString;
}
