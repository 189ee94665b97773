/*
 * Stand-in for the analytics SDK the app reports to (events and page views). It writes what it is
 * told to the log; nothing leaves the device.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public final class Analytics {

	private static final String TAG = "Analytics";

	public static void onEvent(Context context, String eventId, String label) {
		Log.i(TAG, "event " + eventId + " " + label);
	}

	/** An event with a value, such as a duration in milliseconds. */
	public static void onEvent(Context context, String eventId, String label, int value) {
		Log.i(TAG, "event " + eventId + " " + label + " " + value);
	}

	public static void trackPage(Activity activity, String pageName) {
		Log.i(TAG, "page " + pageName);
	}

	public static void onPageStart(Activity activity) {
		Log.i(TAG, "start " + activity.getClass().getSimpleName());
	}

	public static void onPageEnd(Activity activity) {
		Log.i(TAG, "end " + activity.getClass().getSimpleName());
	}

	/** Turns the SDK's session tracking off (while another app is in front) or on. */
	public static void setEnabled(boolean enabled) {
		Log.i(TAG, "enabled " + enabled);
	}
}
