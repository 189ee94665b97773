package unnamed;

import com.jalsania.wenta.input.InputView;

/**
 * "Finish the recording first?" on typing while recording: finish puts the recording in the
 * preview and lets the user type; continue keeps the panel for more recording.
 */
final class FinishRecordCallback implements DialogButtonListener {
	private final AnswerInputFocusListener listener;

	FinishRecordCallback(AnswerInputFocusListener listener) {
		this.listener = listener;
	}

	@Override
	public void onButtonLeft() {
		InputView.getRecordController(listener.inputView).finish();
		InputView.refreshInputState(listener.inputView);
	}

	@Override
	public void onButtonRight() {
		InputView.getEditText(listener.inputView).clearFocus();
		InputView.getRecordController(listener.inputView).showPanel();
		InputView.refreshInputState(listener.inputView);
	}
}
