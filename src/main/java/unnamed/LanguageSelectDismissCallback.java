package unnamed;

/**
 * Once the language dialog closes, the voice window listens again.
 */
final class LanguageSelectDismissCallback implements DismissCallback {
	private final VoiceTransformWindow window;

	LanguageSelectDismissCallback(VoiceTransformWindow window) {
		this.window = window;
	}

	@Override
	public void onDismissed() {
		window.languageSelecting = false;
		window.recognizer.restart();
	}
}
