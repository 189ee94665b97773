/*
 * Writes debug log lines; an entry gets the request tag for TYPE_REQUEST and the response tag for
 * any other type.
 */
package unnamed;

import android.util.Log;

/**
 * The app's debug log.
 */
public final class ImageLog {

	public static void log(LogEntry entry) {
		Log.d(entry.type == LogEntry.TYPE_REQUEST ? "XNet-Request" : "XNet-Response", entry.message);
	}

	public static void log(String message) {
		Log.d("ImageLog", message);
	}
}
