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
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.google.gson.Gson;
import com.jalsania.wenta.core.Core;
import com.jalsania.wenta.login.LoginActivity;
import com.jalsania.wenta.network.entity.ShopScrollConfig;
import com.jalsania.wenta.network.entity.User;
import com.education.b.tools.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.List;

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
			openLogin(-1, activity);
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
	public static int dpToPx(int dp) {
		return getDimension(dp, Core.getInstance());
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

	/** Whether a screen can still show something: it exists and is not finishing. */
	public static boolean isActivityAvailable(Activity activity) {
		return activity != null && !activity.isFinishing();
	}

	public static int getVersionCode(Context context) {
		return ChannelUtils.getVersionCode();
	}

	/** Whether the shop messages of this run are in (ShopScrollMsgCallback). */
	public static boolean isShopScrollMsgReady() {
		return ShopScrollMsgCallback.ready;
	}

	/** The home banner's timing the server sent last, all zero (no banner) before it did. */
	public static ShopScrollConfig getShopScrollConfig() {
		ShopScrollConfig config = new Gson().fromJson(
				PreferenceStore.getInstance().getString("KEY_SHOP_SCROLL_CONFIG", null), ShopScrollConfig.class);
		return config == null ? new ShopScrollConfig() : config;
	}

	/**
	 * A user's avatar (or row) in a list: when clickable, tapping it opens the user's page.
	 */
	public static void showAvatar(String uId, Activity activity, View avatarLayout, boolean clickable) {
		if (clickable && !TextUtils.isEmpty(uId)) {
			avatarLayout.setOnClickListener(
					view -> com.jalsania.wenta.user.other.page.OtherUserActivity.start(activity, uId));
		}
	}

	/** The users a question calls on, as "@name @name"; the line hides when there are none. */
	public static void showAtUsers(Context context, List<User> atUsers, TextView textView) {
		if (atUsers == null || atUsers.isEmpty()) {
			textView.setVisibility(View.GONE);
			return;
		}
		StringBuilder text = new StringBuilder();
		for (User user : atUsers) {
			text.append(text.length() == 0 ? "@" : " @").append(user.uName);
		}
		textView.setText(text);
		textView.setVisibility(View.VISIBLE);
	}

	/**
	 * Hides the keyboard of the screen's focused view, as the screen is left.
	 */
	public static void resetState(Activity activity) {
		View focus = activity.getCurrentFocus();
		if (focus != null) {
			InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
		}
	}

	/**
	 * The text without the spaces, ideographic ones too, at either end.
	 */
	public static String trimText(String text) {
		return text.replaceAll("^[\\s\u3000]+|[\\s\u3000]+$", "");
	}

	/**
	 * Today as yyyy-MM-dd.
	 */
	public static String getTodayDate() {
		return formatDate(Core.getInstance(), System.currentTimeMillis()).toString();
	}

	/**
	 * The question screen asks for a share once a day past 3 questions. The count it reads next is
	 * today's: a new day starts it at 0.
	 */
	public static boolean isDailyLimitEnabled() {
		PreferenceStore store = PreferenceStore.getInstance();
		String today = getTodayDate();
		if (!today.equals(store.getString("key_question_num_date", ""))) {
			store.putString("key_question_num_date", today);
			store.putInt("key_question_num_today", 0);
		}
		return true;
	}

	/**
	 * Counts a question asked today in key_question_num_today, from 0 on a new day.
	 */
	public static void resetQuestionCount() {
		isDailyLimitEnabled();
		PreferenceStore store = PreferenceStore.getInstance();
		store.putInt("key_question_num_today", store.getInt("key_question_num_today", 0) + 1);
	}

	/**
	 * Whether the user has had today's share reward, which the server gives for the day's first
	 * share; the question screen then offers no share.
	 */
	public static boolean isShareRewardUsed() {
		return getTodayDate().equals(UserManager.getInstance().getUser().shareRewardDay);
	}

	/**
	 * Puts a photo just uploaded into the image cache under its url, so showing it needs no
	 * download.
	 */
	public static void savePhoto(android.graphics.Bitmap photo, String url) {
		try {
			ImageLoader.getInstance().getDiskCache().save(url, photo);
		} catch (java.io.IOException e) {
			logError(Core.getInstance(), e);
		}
	}

	/**
	 * Fills a search result row: grade and course, whom the question went to, the content, and
	 * the picture when there is one. Found questions have no options, whose row stays hidden.
	 */
	public static void bindSearchResult(Context context, SearchResultViewHolder holder,
			com.jalsania.wenta.network.entity.SearchResult result) {
		holder.gradeText.setText(GradeManager.getInstance().getGradeCourseName(result.grade, result.course));
		holder.questionType.setText(result.type == 2 ? R.string.text_question_vip : R.string.text_question_normal);
		holder.formulaView.setContent(result.content);
		if (TextUtils.isEmpty(result.imgUrl)) {
			holder.contentFrame.setVisibility(View.GONE);
		} else {
			holder.contentFrame.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(result.imgUrl, holder.contentImage);
		}
	}

	private static long lastClickTime;

	/** Whether this comes within half a second of the last call: a tap to ignore. */
	public static boolean isFastClick() {
		long now = android.os.SystemClock.uptimeMillis();
		boolean fast = lastClickTime > 0 && now - lastClickTime < 500;
		lastClickTime = now;
		return fast;
	}

	/** A guest has no account of its own: nobody is signed in. */
	public static boolean isGuestMode() {
		return !UserManager.getInstance().isLoggedIn();
	}

	/** Loads the signed-in user's profile again, so balances the server changed show. */
	public static void refreshUserInfo() {
		NetworkRequests.requestMyInfo(new XNetTag("myinfo"), new RequestCallback() {
			@Override
			public void onSuccess(XNetTag tag, String body, XNetResponse response) {
				UserManager.getInstance().setUser(((com.jalsania.wenta.network.entity.UserBean) response).value);
			}
		});
	}

	/** The Weibo token the last authorization gave, as WeiboAuthCallback keeps it. */
	public static com.sina.weibo.sdk.auth.Oauth2AccessToken readAccessToken(Context context) {
		com.sina.weibo.sdk.auth.Oauth2AccessToken token = new com.sina.weibo.sdk.auth.Oauth2AccessToken();
		token.setToken(PreferenceStore.getInstance().getString("weibo_token", ""));
		token.setUid(PreferenceStore.getInstance().getString("weibo_uid", ""));
		token.setExpiresTime(PreferenceStore.getInstance().getLong("weibo_expires", 0));
		return token;
	}

	/** Records a share made from a fragment; see NetworkRequests.reportShare. */
	public static void startShare(android.support.v4.app.Fragment fragment, int shareFrom, int target, int shareType,
			String shareKey) {
		NetworkRequests.reportShare(new XNetTag("share"), shareFrom, target, shareType, shareKey);
	}

	/** Logs a web page's call to a Cordova plugin. */
	public static void recordPluginCall(org.apache.cordova.CordovaPlugin plugin, String action,
			org.apache.cordova.CordovaArgs args) {
		Log.i(TAG, "plugin " + plugin.getServiceName() + "." + action);
	}

	public static void showNotification(Context context, int id, android.app.Notification notification) {
		((android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(id, notification);
	}

	public static void cancelNotification(Context context, int id) {
		((android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(id);
	}

	/**
	 * The checksum WeChat checks a message sent to it with: part of the MD5 of the content, the
	 * SDK version and the sending package.
	 */
	public static byte[] getMessageChecksum(String content, String appPackage) {
		return md5(content + 553844737 + appPackage + "mMcShCsTr").substring(1, 9).getBytes();
	}

	/** Copies the file at from over to; a missing from is an error the caller gets. */
	public static void copyFile(String to, String from) {
		try {
			java.nio.file.Files.copy(new File(from).toPath(), new File(to).toPath(),
					java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		} catch (java.io.IOException e) {
			throw new IllegalArgumentException(e);
		}
	}

	/** Closes the keyboard over the field; clearFocus also takes the focus from it. */
	public static void hideSoftInput(EditText field, boolean clearFocus) {
		setEditable(field, false);
		if (clearFocus) {
			field.clearFocus();
		}
	}

	/** A page of pageSize rows was asked for: a full one means more may follow. */
	public static void updateLoadMore(com.jalsania.wenta.util.widget.DSRefreshListView list, int added, int pageSize) {
		list.setHasMore(added >= pageSize);
	}

	/** A daily paper's edit time (ms) as its date. */
	public static CharSequence formatDate(Context context, long time) {
		return new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.CHINA).format(new java.util.Date(time));
	}

	/**
	 * Opens the share screen with a circle topic's content per target; withImage shares the image
	 * Core holds (the topic's picture, just loaded).
	 */
	public static void share(Context context, ShareContainer container, com.jalsania.wenta.network.entity.CircleTopic topic,
			boolean withImage) {
		Intent intent = new Intent(context, com.jalsania.wenta.setting.detail.ShareViaAppActivity.class);
		intent.putExtra("KEY_SHARE_DATA_CONTAINER", container);
		intent.putExtra("SHARE_FROM", 2);
		intent.putExtra("SHARE_KEY", topic == null ? "" : topic.id);
		intent.putExtra("IMAGE_TO_SHARE", withImage ? 1 : 0);
		context.startActivity(intent);
	}

	/** A flag kept between runs, such as the user tab's "new version" red point. */
	public static boolean isFlagSet(String key) {
		return PreferenceStore.getInstance().getBoolean(key, false);
	}

	public static void clearFlag(String key) {
		PreferenceStore.getInstance().putBoolean(key, false);
	}

	/** Calendar days from then to now, in local time: 1 when then was yesterday, whatever the hour. */
	public static long daysBetween(java.util.Date now, java.util.Date then) {
		long offset = java.util.TimeZone.getDefault().getOffset(now.getTime());
		long day = 24L * 60 * 60 * 1000;
		return Math.floorDiv(now.getTime() + offset, day)
				- Math.floorDiv(then.getTime() + java.util.TimeZone.getDefault().getOffset(then.getTime()), day);
	}

	/** Whether the user has a talent medal won and not yet seen. */
	public static boolean hasTalentRemind() {
		return UserManager.getInstance().getUser().lvlupRemind != 0;
	}

	/**
	 * The user tab's talent line for a medal won and not yet seen, naming it; empty with none.
	 * The flag is not read here.
	 */
	public static String getTalentTip(boolean flag) {
		int medal = UserManager.getInstance().getUser().lvlupRemind;
		if (medal == 0) {
			return "";
		}
		Context context = Core.getInstance();
		return context.getString(R.string.text_talent_medal_won,
				context.getResources().getStringArray(R.array.text_array_talent_medal)[medal]);
	}

	/**
	 * A photo search question's HTML as the app's rich text: line and paragraph ends become new
	 * lines, and the other tags go.
	 */
	public static String toFormulaText(String html) {
		return html == null ? "" : html.replaceAll("(?i)<br\\s*/?>|</p>", "\n").replaceAll("<[^>]+>", "").trim();
	}

	/** Opens the question an answer (of a user's answers) answers. */
	public static void openAnswer(Context context, com.jalsania.wenta.network.entity.Answer answer) {
		Intent intent = new Intent(context, com.jalsania.wenta.answer.AnswerActivity.class);
		intent.putExtra("KEY_QUESTION_ID", answer.qId);
		intent.putExtra("KEY_TITLE_BUTTON_BACK_TEXT", context.getString(R.string.text_back));
		context.startActivity(intent);
	}

	/** Turns a field on or off; off also hides its keyboard. */
	public static void setEnabled(EditText field, boolean enabled) {
		field.setEnabled(enabled);
		if (!enabled) {
			setEditable(field, false);
		}
	}

	/** The store items' terms, in a dialog. */
	public static void showItemNotice(Context context) {
		SimpleInfoDialog dialog = new SimpleInfoDialog(context);
		dialog.setContent(context.getString(R.string.text_item_notice));
		dialog.show();
	}

	/** A message's or a question's time (ms), as the lists show times. */
	public static CharSequence formatTime(Context context, long time) {
		return new java.text.SimpleDateFormat("MM-dd HH:mm", java.util.Locale.CHINA).format(new java.util.Date(time));
	}

	/** An avatar opening its user's page; own chats have none (null). */
	public static void bindAvatarClick(String uId, Activity activity, android.widget.ImageView avatarView, boolean clickable) {
		if (avatarView != null) {
			showAvatar(uId, activity, avatarView, clickable);
		}
	}

	/** The text of rich-text content without its markup. */
	public static String getPlainText(String content) {
		return content == null ? "" : content.replaceAll("<[^>]*>", "").trim();
	}

	/** The chat bubble bubbleId (the user's chosen one) behind view, left side; none keeps the layout's. */
	public static void setLeftBubble(Context context, View view, int bubbleId) {
		setBubble(context, view, BubbleImageUtil.loadLeftBubble(bubbleId));
	}

	public static void setRightBubble(Context context, View view, int bubbleId) {
		setBubble(context, view, BubbleImageUtil.loadRightBubble(bubbleId));
	}

	private static void setBubble(Context context, View view, android.graphics.Bitmap bubble) {
		if (bubble != null) {
			view.setBackgroundDrawable(new android.graphics.drawable.BitmapDrawable(context.getResources(), bubble));
		}
	}
}
