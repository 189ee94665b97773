/*
 * Static helpers shared by the account and question screens. They draw a bracket bitmap sized to a
 * container's height, check connectivity, post work for the next frame, and show a centered custom
 * toast. They also record per key whether something was saved today, clear a cached value, build a
 * satisfaction ConfirmDialog, and launch an explicit activity in another package with fixed
 * extras. An AppHelper instance also serves as a ViewFinder over a BaseFragment2's view.
 * isSavedToday and saveCurrentDate share one yyyy-MM-dd string, so saving under a key makes the
 * check true until the local date changes.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.education.b.tools.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AppHelper implements ViewFinder {

	private BaseFragment2 fragment;

	AppHelper(BaseFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public final View findViewById(int id) {
		// Lookups are valid only while fragment.view is set; otherwise they throw rather than
		// return null.
		if (fragment.view == null) {
			throw new IllegalStateException("Fragment does not have a view");
		}
		return fragment.view.findViewById(id);
	}
	
	
	/**
	 * 由书的竖直方向高度创建括号图片
	 * 
	 * @param left 弧形外接矩形的左边界
	 */
	public static Bitmap createBracketBitmap(Bitmap container, int part, int left, Paint textPaint) {
		// Short containers get a text parenthesis one part high: part 30 and height 100 is under
		// 120, so a "(" glyph goes into a bitmap of its measured width by 30.
		if (container.getHeight() < part * 4) { // 如果书的高度小于 part 的四倍, 使用()显示
			int width = (int) textPaint.measureText("(");
			Bitmap bracket = Bitmap.createBitmap(width, part, Config.ARGB_4444);
			Canvas canvas = new Canvas(bracket);
			// The baseline sits a quarter up from the bottom: with height 30 it is 30 - 30/4 = 23
			// by integer division.
			canvas.drawText("(", bracket.getWidth() / 2, bracket.getHeight() - bracket.getHeight() / 4, textPaint); // 绘制(
			return bracket;
		} else {
			// The arc width is a fifth of the height, divided as integers before widening, and
			// capped at 40: height 300 gives 60, clamped to 40, while height 150 gives 30.
			float width = container.getHeight() / 5;
			float height = container.getHeight();
			if (width > 40) {
				width = 40;
			}
			Bitmap bracket = Bitmap.createBitmap((int) width, (int) height, Config.ARGB_4444);
			Canvas canvas = new Canvas(bracket);

			// Sweeping 180 degrees from 90 (bottom) through 270 (top) draws the oval's left half,
			// an opening-bracket curve; the oval starts at left, so a larger left makes it
			// narrower.
			RectF oval = new RectF(left, 0, width, height);
			// The paint also draws text, so its style switches to STROKE only for the arc and is
			// then restored.
			Style style = textPaint.getStyle();
			textPaint.setStyle(Style.STROKE);
			canvas.drawArc(oval, 90, 180, false, textPaint);
			textPaint.setStyle(style);
			return bracket;
		}
	}
	
	public static boolean isNetworkAvailable(Context context) {
		boolean isAvailable = false;
		// Any failure, such as a missing service, is logged and reported as no network.
		try {
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = cm.getActiveNetworkInfo();
			// A connection that is still being set up counts as available.
			isAvailable = networkInfo != null && networkInfo.isConnectedOrConnecting();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return isAvailable;
	}
	
	public static void postFrame(View view, Runnable r){
		// API 16 and up runs r on the next animation frame; older versions approximate one 60 fps
		// frame with a 16 ms delay.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
			view.postOnAnimation(r);
		}else{
			view.postDelayed(r, 16);
		}
	}
	
	public static void showYellowToast(Context context, String msg) {
		// The layout's root must be a TextView, because it is cast and used directly as the toast
		// view.
		TextView view = (TextView) LayoutInflater.from(context).inflate(R.layout.view_yellow_toast, null);
		Toast toast;
		toast = new Toast(context);
		toast.setView(view);
		view.setText(msg);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
	
	public static void showYellowToast(Context context, int stringId) {
		showYellowToast(context, context.getString(stringId));
	}
	
	public static void showYellowToast(Context context, int stringId, Object... args) {
		showYellowToast(context, context.getString(stringId, args));
	}
	
	/**
	 * 检测是否已保存当前日期
	 * @return 是否为当前日期
	 */
	public static boolean isSavedToday(String key) {
		// A missing key defaults to an empty string, which never equals a formatted date, so a key
		// that was never saved reports false.
		String savedDate = PreferenceStore.getInstance().getString(key, "");
		String currentDate = getCurrentDate();
		return currentDate.equals(savedDate);
	}
	/**
	 * 保存当前日期
	 */
	public static void saveCurrentDate(String key) {
		String currentDate = getCurrentDate();
		PreferenceStore.getInstance().putString(key, currentDate);
	}
	
	@SuppressLint("SimpleDateFormat")
	public static String getCurrentDate() {
		// Day precision in the default time zone; a new formatter on each call means no
		// SimpleDateFormat is shared across threads.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		return sdf.format(new Date());
	}
	
	public static void clearCachedValue(String key) {
		// The key is posted as a message first and only then removed from RefreshManager's ids.
		RefreshManager.getInstance().postTextMessage(key);
		RefreshManager.getInstance().removeId(key);
	}
	
	public static ConfirmDialog createSatisfactionDialog(Activity activity, String assitantId, int satisfied, String answerId) {
		ConfirmDialog dialog = new ConfirmDialog(activity, 
				new SatisfactionListener(assitantId, activity, satisfied, answerId), R.string.are_you_satisfied);
		// The labels are crossed with the button roles: confirm reads as dissatisfied and cancel
		// as satisfied, and cancel gets the confirm styling.
		dialog.setConfirmTextRes(R.string.dis_satisfied);
		dialog.setCancelTextRes(R.string.satisfied);
		dialog.styleCancelButton(R.drawable.selector_dialog_confirm, R.color.green_light);
		return dialog;
	}
	
	public static boolean sendMessageToTarget(Context context, String packageName, String className, String content, Bundle bundle) {
		// An explicit component needs both names, so any missing argument launches nothing and
		// returns false.
		if (context == null || packageName == null || packageName.length() == 0 || className == null || className.length() == 0) {
			Log.e("MicroMsg.SDK.MMessageAct", "send fail, invalid arguments");
			return false;
		}

		Intent intent = new Intent();
		intent.setClassName(packageName, className);

		// Caller extras go in first, so the four fixed keys below overwrite any entries with the
		// same names.
		if (bundle != null) intent.putExtras(bundle);

		String appPackage = context.getPackageName();
		intent.putExtra("_mmessage_sdkVersion", 553844737);
		intent.putExtra("_mmessage_appPackage", appPackage);
		intent.putExtra("_mmessage_content", content);
		// The checksum comes from CommonUtils over the same content and package name sent in the
		// two extras above.
		intent.putExtra("_mmessage_checksum", CommonUtils.getMessageChecksum(content, appPackage));
		// NEW_TASK lets a non-Activity context start the activity; MULTIPLE_TASK allows a separate
		// task on each launch.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Log.e("MicroMsg.SDK.MMessageAct", "send fail, target ActivityNotFound");
			return false;
		}

		Log.i("MicroMsg.SDK.MMessageAct", "send mm message, intent=" + intent);
		return true;
	}
	
}
