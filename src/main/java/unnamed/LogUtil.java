package unnamed;

import android.util.Log;

/**
 * Error log tagged with the reporting object's class.
 */
public final class LogUtil {

	public static void error(Object tag, String msg) {
		// Log refuses a null message, and exception messages may be null.
		Log.e(tag.getClass().getSimpleName(), String.valueOf(msg));
	}
}
