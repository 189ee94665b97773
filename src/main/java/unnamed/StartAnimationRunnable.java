package unnamed;

/**
 * Starts WapLoadingDialog's frame animation once its window is attached.
 */
final class StartAnimationRunnable implements Runnable {
	private WapLoadingDialog dialog;

	StartAnimationRunnable(WapLoadingDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		dialog.animation.start();
	}
}
