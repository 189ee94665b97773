package unnamed;

/**
 * A language the voice window listens for: its name and the recognizer's value for it.
 */
public final class LanguageOption {
	public String label;
	public String value;
}
