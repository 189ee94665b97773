/*
 * Shows toasts from plain text or a string resource id, either on a given context or, in the
 * two-argument forms, on the app's context from Core.getInstance().
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.jalsania.wenta.core.Core;

/**
 * Shows a toast.
 */
public final class ToastUtil {

	public static void show(Context context, String text, int duration) {
		Toast.makeText(context, text, duration).show();
	}

	public static void showToast(Context context, int textRes, int duration) {
		Toast.makeText(context, textRes, duration).show();
	}

	/** Toasts on the app's context. */
	public static void show(String text, int duration) {
		Toast.makeText(Core.getInstance(), text, duration).show();
	}

	/**
	 * Same as the text form above, but the text comes from a string resource id.
	 */
	public static void show(int textRes, int duration) {
		Toast.makeText(Core.getInstance(), textRes, duration).show();
	}
}
