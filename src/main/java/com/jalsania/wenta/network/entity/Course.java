package com.jalsania.wenta.network.entity;

/**
 * A course of a grade.
 */
public class Course {
	public String name;
}
