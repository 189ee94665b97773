package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Log;
import android.util.TypedValue;
import android.widget.Toast;

import com.jalsania.wenta.core.Core;
import com.education.b.tools.R;

import java.io.File;

/**
 * Small helpers shared by the screens.
 */
public final class CommonUtils {

	private static final String TAG = "CommonUtils";

	/**
	 * The enter transition of a screen that comes in from the right and pushes the last one left.
	 */
	public static void slideFromLeft(Activity activity) {
		activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
	}

	/**
	 * The session is gone: the user is signed out, and the top screen is told through BusEvent 33.
	 */
	public static void handleSessionError(int code, Context context) {
		UserManager.getInstance().setLoggedIn(false);
		EventCenter.getInstance().post(new BusEvent(33));
	}

	public static void handleUserChange(Activity activity) {
		Toast.makeText(activity, R.string.text_session_expired, Toast.LENGTH_LONG).show();
	}

	public static void bindUserId(Context context, String uId) {
		PushManager.getInstance().setAlias(uId);
	}

	public static void showError(Context context, int status) {
		Toast.makeText(context, context.getString(R.string.text_status_error, status), Toast.LENGTH_LONG).show();
	}

	public static boolean isValidUrl(String url) {
		return url != null && (url.startsWith("http://") || url.startsWith("https://"));
	}

	public static NotificationBuilder createNotificationBuilder(Context context) {
		NotificationBuilder builder = new NotificationBuilder(context);
		builder.setSmallIcon(R.drawable.ic_launcher_notification);
		return builder;
	}

	public static Intent getInstallIntent(Context context, String apkPath) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return intent;
	}

	public static void logError(Context context, Throwable e) {
		Log.e(TAG, "error", e);
	}

	public static boolean isWifiConnected(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	public static String toPrefsName(String name) {
		return Core.getInstance().getPackageName() + "_" + name;
	}

	/**
	 * dp to px with the sign kept, so -1 gives a negative size.
	 */
	public static int getDimension(int dp, Context context) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
	}

	/**
	 * UIL names its disk cache files by the url's hash code in this folder.
	 */
	public static File getCacheDir(Context context) {
		return new File(context.getCacheDir(), "images");
	}

	/**
	 * An eighth of the memory the app may use.
	 */
	public static int getMemoryCacheSize(Context context) {
		return (int) (Runtime.getRuntime().maxMemory() / 8);
	}
}
