package unnamed;

import android.util.Log;

/**
 * The log the WeChat message sending writes to.
 */
final class Logger2 {
	static void error(String tag, String message) {
		Log.e(tag, message);
	}

	static void info(String tag, String message) {
		Log.i(tag, message);
	}
}
