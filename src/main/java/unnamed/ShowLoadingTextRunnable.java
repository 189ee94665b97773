package unnamed;

/**
 * Puts the layout's loading text back on WapLoadingDialog, unless it was dismissed meanwhile.
 */
final class ShowLoadingTextRunnable implements Runnable {
	private WapLoadingDialog dialog;

	ShowLoadingTextRunnable(WapLoadingDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		if (dialog.showing) {
			dialog.messageView.setText(dialog.defaultMessage);
		}
	}
}
