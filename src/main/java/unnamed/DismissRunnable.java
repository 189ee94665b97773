/*
 * Dismisses the voice window's underlying popup window each time it runs.
 */
package unnamed;

/**
 * Closes the voice window.
 */
final class DismissRunnable implements Runnable {
	private final VoiceTransformWindow window;

	DismissRunnable(VoiceTransformWindow window) {
		this.window = window;
	}

	@Override
	public void run() {
		window.popupWindow.dismiss();
	}
}
