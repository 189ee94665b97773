package unnamed;

/**
 * The confirm before a recording is deleted: confirm deletes it.
 */
public final class DeleteConfirmListener implements DialogButtonListener {
	private final AudioPrePlayClickListener listener;

	public DeleteConfirmListener(AudioPrePlayClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onButtonLeft() {
		listener.prePlayView.deleteRecord();
	}

	@Override
	public void onButtonRight() {
	}
}
