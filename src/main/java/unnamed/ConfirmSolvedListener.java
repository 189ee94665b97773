package unnamed;

/**
 * The first "solved" asks to confirm: confirm sends the evaluation.
 */
final class ConfirmSolvedListener implements DialogButtonListener {
	private final EvaluateTeacherDialog dialog;

	ConfirmSolvedListener(EvaluateTeacherDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onButtonLeft() {
		dialog.submitSolved();
	}

	@Override
	public void onButtonRight() {
	}
}
