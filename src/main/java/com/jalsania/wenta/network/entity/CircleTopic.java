package com.jalsania.wenta.network.entity;

import java.io.Serializable;

/**
 * A topic of the circle: its author, the grade it is posted under (0 none), its text in the rich
 * text markup with an optional picture, the link it is shared with, and its comment count.
 */
public class CircleTopic implements Serializable {
	public String id;
	public CircleUser uInfo;
	public int grade;
	public String content;
	public String imgUrl;
	public String shareUrl;
	public int commentCount;
	public String submitTimeString;
}
