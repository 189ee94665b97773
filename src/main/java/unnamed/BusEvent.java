package unnamed;

/**
 * An event posted through EventCenter; code tells what happened (33: the user changed).
 */
public final class BusEvent {
	public int code;

	public BusEvent(int code) {
		this.code = code;
	}

	/** What the event is about, such as a question's id. */
	public Object data;

	public BusEvent(int code, Object data) {
		this(code);
		this.data = data;
	}
}
