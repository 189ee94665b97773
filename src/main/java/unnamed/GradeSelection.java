package unnamed;

/**
 * A grade chosen in GradeFilterPopup, told to its listener once the popup has closed.
 */
final class GradeSelection implements Runnable {
	private GradeFilterPopup popup;
	private int grade;

	GradeSelection(GradeFilterPopup popup, int grade) {
		this.popup = popup;
		this.grade = grade;
	}

	@Override
	public void run() {
		if (popup.filterListener != null) {
			popup.filterListener.onGradeSelected(grade);
		}
	}
}
