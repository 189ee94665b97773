package unnamed;

import android.util.Log;

/**
 * Records a failure under its event id (the list's network errors).
 */
public final class ErrorReporter {

	public static void report(Throwable error, String eventId, String label) {
		Log.w("ErrorReporter", eventId + " " + label, error);
	}
}
