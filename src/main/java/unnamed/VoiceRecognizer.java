package unnamed;

import android.app.Activity;

/**
 * A speech recognizer: it turns what it hears in the language set into text for its listener.
 */
public interface VoiceRecognizer {
	void initialize(Activity activity, VoiceRecognizerListener listener);

	void setLanguage(String language);

	void start();

	void cancel();

	void pause();

	void restart();
}
