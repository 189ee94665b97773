package unnamed;

/**
 * Gets the text the voice window heard.
 */
public interface VoiceRecognizerCallback {
	void onResult(String text);
}
