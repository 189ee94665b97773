package unnamed;

import android.content.Context;

/**
 * Another name for Analytics' event report.
 */
public final class EventTracker {

	/** logEvent under the name the daily comments use. */
	public static void onEvent(Context context, String eventId, String label) {
		logEvent(context, eventId, label);
	}

	public static void logEvent(Context context, String eventId, String label) {
		Analytics.onEvent(context, eventId, label);
	}
}
