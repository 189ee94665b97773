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

	public void log(String message) {
		Log.d(tag, message);
	}
}
