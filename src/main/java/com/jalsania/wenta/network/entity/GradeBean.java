package com.jalsania.wenta.network.entity;

import java.util.List;

/**
 * Reply to the grade and course request, also bundled as the string grades_subjects.
 */
public class GradeBean extends BTBean {
	public Value value;

	public static class Value {
		public List<Grade> subjectLv1List;
	}
}
