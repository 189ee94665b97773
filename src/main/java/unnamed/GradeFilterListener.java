package unnamed;

/**
 * Hears the grade chosen in GradeFilterPopup: 0 every grade, 1 primary school, 2 to 7 the grades
 * from junior one to senior three.
 */
public interface GradeFilterListener {
	void onGradeSelected(int grade);
}
