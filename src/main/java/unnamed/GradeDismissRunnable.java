package unnamed;

/**
 * Closes GradeFilterPopup after its exit animation, then tells the grade chosen, if any.
 */
final class GradeDismissRunnable implements Runnable {
	private GradeFilterPopup popup;
	private GradeSelection selection;

	GradeDismissRunnable(GradeFilterPopup popup, GradeSelection selection) {
		this.popup = popup;
		this.selection = selection;
	}

	@Override
	public void run() {
		popup.popupWindow.dismiss();
		if (selection != null) {
			selection.run();
		}
	}
}
