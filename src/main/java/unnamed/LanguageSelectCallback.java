package unnamed;

import android.content.Context;

/**
 * Switches the voice window to the language chosen, and keeps it for next time.
 */
public final class LanguageSelectCallback {
	private final VoiceTransformWindow window;

	public LanguageSelectCallback(VoiceTransformWindow window) {
		this.window = window;
	}

	public void onLanguageSelected(String value, String label) {
		window.language = value;
		window.languageName = label;
		window.languageButton.setText(label);
		VoiceTransformWindow.getActivity(window).getSharedPreferences("language.xml", Context.MODE_PRIVATE).edit()
				.putString("language", value).putString("language_name", label).commit();
		window.recognizer.setLanguage(value);
	}
}
