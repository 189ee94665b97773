package unnamed;

/**
 * Leaving a question to a teacher drops the recording not sent, once confirmed: then the screen
 * closes.
 */
final class CancelRecordConfirmListener implements DialogButtonListener {
	private final VipAnswerClickListener listener;

	CancelRecordConfirmListener(VipAnswerClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onButtonLeft() {
		listener.activity.finish();
	}

	@Override
	public void onButtonRight() {
	}
}
