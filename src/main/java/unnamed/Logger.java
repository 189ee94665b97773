package unnamed;

import android.util.Log;

/**
 * Debug log lines under a tag.
 */
public final class Logger {
	private final String tag;

	private Logger(String tag) {
		this.tag = tag;
	}

	public static Logger get(String tag) {
		return new Logger(tag);
	}

	public static Logger getLogger(String tag) {
		return get(tag);
	}

	public void log(String message) {
		Log.d(tag, message);
	}

	public void a(String message) {
		log(message);
	}
}
