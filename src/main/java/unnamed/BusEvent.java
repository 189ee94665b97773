package unnamed;

/**
 * An event posted through EventCenter; code tells what happened (33: the user changed).
 */
public final class BusEvent {
	public int code;

	public BusEvent(int code) {
		this.code = code;
	}
}
