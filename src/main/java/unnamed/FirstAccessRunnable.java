package unnamed;

/**
 * The voice window's first opening starts listening a moment after it shows, or tells there is
 * no network.
 */
final class FirstAccessRunnable implements Runnable {
	private final VoiceTransformWindow window;

	FirstAccessRunnable(VoiceTransformWindow window) {
		this.window = window;
	}

	@Override
	public void run() {
		if (window.isNetworkAvailable()) {
			window.recognizer.setLanguage(window.language);
			window.recognizer.start();
			window.showReadQuestionLouder();
			window.networkAvailable = true;
		} else {
			window.showNoNetwork();
			window.networkAvailable = false;
		}
	}
}
