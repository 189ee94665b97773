package unnamed;

/**
 * Hears the question screen's grade and course picker: the positions picked (0-based), the gray
 * cover to show while the picker is open, and the keyboard to hide when it opens.
 */
public interface CategoryViewListener {
	void onGradeSelected(int position);

	void onCourseSelected(int position);

	void onHalfGrayChanged(boolean visible);

	void onHideKeyboard();
}
