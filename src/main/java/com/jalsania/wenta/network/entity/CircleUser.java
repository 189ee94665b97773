package com.jalsania.wenta.network.entity;

import java.io.Serializable;

/**
 * The author of a circle topic or comment, as the circle lists show him.
 */
public class CircleUser implements Serializable {
	public String uId;
	public String uName;
	public String upicUrl;
}
