package unnamed;

import com.jalsania.wenta.network.entity.Course;
import com.jalsania.wenta.network.entity.Grade;

import java.util.ArrayList;
import java.util.List;

/**
 * Which grade and course the home list shows. The popup changes the selection; only a confirmed
 * selection reaches the requests, as subject ids "grade-course" (1-based, course 0 for every
 * course of the grade; no ids for everything) and as the list's title.
 */
public final class QuestionFilter {
	/** Whether the options start with "all grades" and "all courses". */
	public final boolean withAllGrades;
	public final boolean withAllCourses;
	/** The popup's choice: positions in getGradeOptions() and getCourseOptions(). */
	public int selectedGrade;
	public int selectedCourse;
	private int grade;
	private int course;
	private final String defaultTitle;
	private CharSequence title;
	private List<String> subjectIds = new ArrayList<String>();

	public QuestionFilter(String defaultTitle, boolean withAllGrades, boolean withAllCourses) {
		this.defaultTitle = defaultTitle;
		this.withAllGrades = withAllGrades;
		this.withAllCourses = withAllCourses;
		title = defaultTitle;
	}

	public List<Grade> getGradeOptions() {
		return withAllGrades ? GradeManager.getInstance().getGradesWithAll() : GradeManager.getInstance().getGrades();
	}

	/** The selected grade's courses, after "all courses" when there is one (a null name). */
	public List<Course> getCourseOptions() {
		return getCourseOptions(selectedGrade);
	}

	private List<Course> getCourseOptions(int gradeOption) {
		List<Course> courses = new ArrayList<Course>();
		if (withAllCourses) {
			courses.add(new Course());
		}
		courses.addAll(getGradeOptions().get(gradeOption).subjlv2s);
		return courses;
	}

	public List<String> getSubjectIds() {
		return subjectIds;
	}

	public CharSequence getTitle() {
		return title;
	}

	public void startSelection() {
		selectedGrade = grade;
		selectedCourse = course;
	}

	public void confirmSelection() {
		grade = selectedGrade;
		course = selectedCourse;
	}

	public void cancelSelection() {
		startSelection();
	}

	/** Works out the ids and the title of the confirmed selection. */
	public void notifySelectionChanged() {
		Grade chosenGrade = getGradeOptions().get(grade);
		String courseName = getCourseOptions(grade).get(course).name;
		boolean allGrades = withAllGrades && grade == 0;
		subjectIds = new ArrayList<String>();
		List<Grade> grades = GradeManager.getInstance().getGrades();
		for (int g = 0; g < grades.size() && !(allGrades && courseName == null); g++) {
			if (!allGrades && grades.get(g) != chosenGrade) {
				continue;
			}
			if (courseName == null) {
				subjectIds.add((g + 1) + "-0");
			}
			List<Course> courses = grades.get(g).subjlv2s;
			for (int c = 0; c < courses.size(); c++) {
				if (courses.get(c).name.equals(courseName)) {
					subjectIds.add((g + 1) + "-" + (c + 1));
				}
			}
		}
		if (allGrades) {
			title = courseName == null ? defaultTitle : courseName;
		} else {
			title = courseName == null ? chosenGrade.name : chosenGrade.name + " " + courseName;
		}
	}
}
