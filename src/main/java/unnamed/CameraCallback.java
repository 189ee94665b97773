package unnamed;

/**
 * The input's camera button: a photo from the camera or the gallery.
 */
final class CameraCallback implements Runnable {
	private final AnswerInputClickListener listener;

	CameraCallback(AnswerInputClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.inputView.pickPhoto();
	}
}
