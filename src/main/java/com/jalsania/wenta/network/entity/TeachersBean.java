package com.jalsania.wenta.network.entity;

import java.util.ArrayList;

/**
 * Reply to the teachers request: the teachers online.
 */
public class TeachersBean extends BTBean {
	public ArrayList<TeacherInfo> value;
}
