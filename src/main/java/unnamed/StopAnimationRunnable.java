package unnamed;

/**
 * Stops WapLoadingDialog's frame animation after a dismiss. Skipped when the dialog never showed,
 * or was shown again before this ran (the field then holds the new animation).
 */
final class StopAnimationRunnable implements Runnable {
	private WapLoadingDialog dialog;

	StopAnimationRunnable(WapLoadingDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		if (!dialog.showing && dialog.animation != null) {
			dialog.animation.stop();
		}
	}
}
