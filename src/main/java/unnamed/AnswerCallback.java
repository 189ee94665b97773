package unnamed;

import com.jalsania.wenta.input.InputView;

/**
 * The input's send button: a recording still under way is finished first, then all is sent.
 */
final class AnswerCallback implements Runnable {
	private final AnswerInputClickListener listener;

	AnswerCallback(AnswerInputClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		InputRecordController recorder = InputView.getRecordController(listener.inputView);
		if (recorder.isRecording() || recorder.hasRecord()) {
			recorder.finish();
		}
		listener.inputView.send();
	}
}
