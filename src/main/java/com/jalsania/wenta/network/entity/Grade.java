package com.jalsania.wenta.network.entity;

import java.util.List;

/**
 * A grade and the courses taught in it.
 */
public class Grade {
	public int id;
	public String name;
	public List<Course> subjlv2s;
}
