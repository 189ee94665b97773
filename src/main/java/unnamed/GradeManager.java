/*
 * Holds the grade and course list as a singleton, parsed lazily from JSON stored in a string
 * resource. The name array and the all-grades entry are built once from that list and cached.
 * Creating the instance also starts a grade-course network request with a GradeCourseCallback for
 * this manager.
 */
package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.core.Core;
import com.jalsania.wenta.network.entity.Course;
import com.jalsania.wenta.network.entity.Grade;
import com.jalsania.wenta.network.entity.GradeBean;
import com.education.b.tools.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public final class GradeManager {
	private static GradeManager instance = null;
	List<Grade> grades;
	String[] gradeNames;
	private Grade allGrade;

	public final List<Grade> getGrades() {
		if(grades == null) {
			// Parsed only while grades is null, then reused.
			String fromRaw = Core.getInstance().getString(R.string.grades_subjects);
			GradeBean gradeBean = new Gson().fromJson(fromRaw, GradeBean.class);
			grades = gradeBean.value.subjectLv1List;
		}
		return grades;
	}

	public final String[] getGradeNames() {
		if(gradeNames == null) {
			List<Grade> localGrades = getGrades();
			gradeNames = new String[localGrades.size()];
			for (int i = 0; i < localGrades.size(); i++) {
				Grade grade = localGrades.get(i);
				gradeNames[i] = grade.name ;
			}
		}
		return gradeNames;
	}
	
	public final List<Grade> getGradesWithAll() {
		List<Grade> grades = new ArrayList<Grade>(getGrades() != null ? (getGrades().size() + 1) : 1);
		if(allGrade == null) {
			allGrade = new Grade();
			allGrade.id = 0;
			allGrade.name = Core.getInstance().getResources().getString(R.string.all_grade);
			List<Grade> versionGrades = getGrades();
			// The all entry is created once and borrows the course list of the last grade; each
			// call puts it first in a new list.
			allGrade.subjlv2s = versionGrades.get(versionGrades.size()-1).subjlv2s;
		}
		//add all 
		grades.add(allGrade);
		grades.addAll(getGrades());
		return grades;
	}

	public final String getGradeCourseName(int grade, int course) {
		String gradeCourseName = Core.getInstance().getResources().getString(R.string.text_illeagal_grade);

		List<Grade> grades = getGrades();
		// Both indices are 1-based, so grade 2 and course 3 give grades[1].subjlv2s[2] as
		// "gradeName courseName"; 0 or any out-of-range value returns the illegal-grade text.
		if (grade > 0 && grade <= grades.size()
				&& course > 0
				&& course <= grades.get(grade - 1).subjlv2s.size()) {
			Grade mGrade = grades.get(grade - 1);
			Course mCourse = mGrade.subjlv2s.get(course - 1);
			gradeCourseName = String.format("%s%s%s", mGrade.name, " ",
							mCourse.name);
		}
		return gradeCourseName;
	}

	private GradeManager() {
		NetworkRequests.getGradeCourses(new XNetTag("NETWORK_GET_GRADE_COURSE"), new GradeCourseCallback(this));
	}

	public static GradeManager getInstance() {
		if (instance == null) {
			instance = new GradeManager();
		}
		return instance;
	}
	
}
