package com.jalsania.wenta.network.entity;

/**
 * A system question (one of the photo search's own) in the collection: its encrypted id, grade
 * and course names, and the question in rich text.
 */
public class SysQaBean {
	public String id;
	public String gradeName;
	public String courseName;
	public String question;
}
