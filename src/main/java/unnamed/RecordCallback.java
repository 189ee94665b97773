package unnamed;

import com.jalsania.wenta.input.InputView;

/**
 * The input's record button: opens the recorder panel (closing the keyboard), or closes it.
 */
final class RecordCallback implements Runnable {
	private final AnswerInputClickListener listener;

	RecordCallback(AnswerInputClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		InputRecordController panel = InputView.getRecordController(listener.inputView);
		if (panel.isPanelShown()) {
			panel.hidePanel();
		} else {
			CommonUtils.setEditable(InputView.getEditText(listener.inputView), false);
			panel.showPanel();
		}
	}
}
