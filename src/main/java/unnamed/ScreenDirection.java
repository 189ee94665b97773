package unnamed;

/**
 * How the phone is held while shooting.
 */
public enum ScreenDirection {
	landscape, portrait
}
