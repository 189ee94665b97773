package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.core.Core;
import com.jalsania.wenta.login.LoginActivity;
import com.education.b.tools.R;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;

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

	/**
	 * BusEvent 33 on the top screen. A user no longer signed in (the session is gone) is told so
	 * and sent to log in again; a sign-in needs nothing more here.
	 */
	public static void handleUserChange(Activity activity) {
		if (!UserManager.getInstance().isLoggedIn()) {
			Toast.makeText(activity, R.string.text_session_expired, Toast.LENGTH_LONG).show();
			goToLogin(-1, activity);
		}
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

	/**
	 * dp to px on the app's screen.
	 */
	public static int dipToPx(int dp) {
		return getDimension(dp, Core.getInstance());
	}

	public static int dpToPx(int dp) {
		return dipToPx(dp);
	}

	/**
	 * Opens the login screen. backTextRes labels its back button; -1 keeps the default label.
	 */
	public static void openLogin(int backTextRes, Context context) {
		Intent intent = new Intent(context, LoginActivity.class);
		if (backTextRes != -1) {
			intent.putExtra("KEY_TITLE_BUTTON_BACK_TEXT", context.getString(backTextRes));
		}
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	public static void goToLogin(int backTextRes, Activity activity) {
		openLogin(backTextRes, activity);
	}

	public static void toLogin(int backTextRes, Activity activity) {
		openLogin(backTextRes, activity);
	}

	/**
	 * Signs in with an account (duoduo number, phone or username) and the password's hash. On
	 * success the user is kept as signed in and BusEvent 33 goes out before the listener hears
	 * it. showProgress shows the loading dialog on activity meanwhile.
	 */
	public static void login(String account, String password, XNetListener listener, boolean showProgress, Activity activity) {
		XNetTag tag = showProgress ? new FeedbackRequest("login", activity, activity.getString(R.string.login_msg)) : new XNetTag("login");
		NetworkRequests.login(tag, new LoginResponseListener(listener), account, password);
	}

	/**
	 * Remembers a value between runs (cache_n and cache_m: the account registered here and its
	 * password hash).
	 */
	public static void putCache(String key, String value) {
		PreferenceStore.getInstance().putString(key, value);
	}

	/**
	 * Hides the keyboard a form field opened, or opens it for the field.
	 */
	public static void setEditable(EditText field, boolean editable) {
		InputMethodManager manager = (InputMethodManager) field.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (editable) {
			manager.showSoftInput(field, 0);
		} else {
			manager.hideSoftInputFromWindow(field.getWindowToken(), 0);
		}
	}

	/**
	 * A mainland mobile number: 11 digits starting with 1. Otherwise a toast says so.
	 */
	public static boolean isValidPhone(Context context, String phone) {
		if (phone.matches("1\\d{10}")) {
			return true;
		}
		Toast.makeText(context, R.string.text_phone_invalid, Toast.LENGTH_SHORT).show();
		return false;
	}

	public static boolean validatePhoneNumber(Context context, String phone) {
		return isValidPhone(context, phone);
	}

	/**
	 * A password that is not empty and equals its repetition. Otherwise a toast says which.
	 */
	public static boolean checkPasswords(Context context, String password, String repeat) {
		int error = TextUtils.isEmpty(password) ? R.string.text_password_empty
				: !password.equals(repeat) ? R.string.text_password_differ : 0;
		if (error != 0) {
			Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
		}
		return error == 0;
	}

	public static boolean validatePassword(Context context, String password, String repeat) {
		return checkPasswords(context, password, repeat);
	}

	public static boolean checkUsername(Context context, String username) {
		return checkNotEmpty(context, username, R.string.text_username_empty);
	}

	public static boolean validateNickName(Context context, String nickName) {
		return checkNotEmpty(context, nickName, R.string.text_nickname_empty);
	}

	private static boolean checkNotEmpty(Context context, String text, int error) {
		if (TextUtils.isEmpty(text.trim())) {
			Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}

	/**
	 * The password hash the server keeps and compares, for registration, login and reset alike.
	 */
	public static String encryptPassword(String password) {
		return md5(password);
	}

	/**
	 * MD5 of the text's UTF-8 bytes, as 32 lower-case hex digits.
	 */
	public static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			return String.format("%032x", new BigInteger(1, digest));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
