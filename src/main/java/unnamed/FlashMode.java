package unnamed;

/**
 * The camera's torch: on or off.
 */
public enum FlashMode {
	OPEN, CLOSE
}
