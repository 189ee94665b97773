package unnamed;

/**
 * Leaving the chat under an answer drops the recording not sent, once confirmed: then the screen
 * closes.
 */
public final class CancelRecordCallback implements DialogButtonListener {
	private final CommentBackClickListener listener;

	CancelRecordCallback(CommentBackClickListener listener) {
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
