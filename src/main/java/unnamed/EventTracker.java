package unnamed;

import android.content.Context;

/**
 * Another name for Analytics' event report.
 */
public final class EventTracker {

	public static void logEvent(Context context, String eventId, String label) {
		Analytics.onEvent(context, eventId, label);
	}
}
