package unnamed;

/**
 * Closes an AlternativeMenuWindow once its exit animation has run.
 */
final class HideRunnable implements Runnable {
	private final AlternativeMenuWindow menu;

	HideRunnable(AlternativeMenuWindow menu) {
		this.menu = menu;
	}

	@Override
	public void run() {
		menu.popupWindow.dismiss();
	}
}
