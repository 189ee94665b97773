package com.jalsania.wenta.network.entity;

import java.io.Serializable;

/**
 * A teacher who answers questions to teachers: avatar, name, a short intro and the full one.
 */
public class TeacherInfo implements Serializable {
	public String uId;
	public String headIconUrl;
	public String name;
	public String intro;
	public String introDetail;
}
