package unnamed;

import android.content.Context;

/**
 * Statistics events under the name the answer guides report them by; Analytics sends them.
 */
public final class StatisticsHelper {
	public static void onEvent(Context context, String eventId, String label) {
		Analytics.onEvent(context, eventId, label);
	}
}
