package unnamed;

import android.content.Context;
import android.widget.Toast;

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
}
