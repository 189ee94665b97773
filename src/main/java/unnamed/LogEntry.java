package unnamed;

/**
 * One line of the request log, recording either a request or a response. The log has a single
 * level, so the level argument is not kept.
 */
public final class LogEntry {
	public static final int TYPE_REQUEST = 0;
	public static final int TYPE_RESPONSE = 1;

	final String message;
	final int type;

	public LogEntry(String message, int level, int type) {
		this.message = message;
		this.type = type;
	}
}
