/*
 * Builds the persistent search notification and collapses the status bar. createNotification lays
 * out a RemoteViews whose content area opens OcrPhotoActivity and whose settings button opens
 * ShortCutActivity. It then wraps that layout in a Notification the user cannot clear. Devices at
 * API 10 or lower get a hand-built Notification with no settings button; newer ones go through
 * NotificationBuilder. collapseStatusBar is static and reaches the status bar service by
 * reflection.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.jalsania.wenta.ocr.OcrPhotoActivity;
import com.jalsania.wenta.setting.detail.ShortCutActivity;
import com.education.b.tools.R;

import java.lang.reflect.Method;

/**
 * 搜索通知栏创建工具类
 */
public final class SearchNotificationCreator {
	private Context context = null;
	
	/**
	 * 搜索通知栏构造函数
	 */
	public SearchNotificationCreator(Context context) {
		this.context = context;
	}
	
	/**
	 * 创建搜索通知栏消息
	 * @return 创建的搜索通知栏消息
	 */
	public Notification createNotification() {// 生成一个RemoteViews对象
		RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.view_notification_search);
		
		// 获取OcrPhotoActivity对应的PendingIntent
		Intent intent = new Intent(context, OcrPhotoActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// NEW_TASK is set because the PendingIntent starts the activity from outside any activity
		// task.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
		
		// This uses the same API 10 boundary as the second branch below, so the hidden settings
		// button and the hand-built notification always go together.
		if (android.os.Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {// 2.3及2.3以下设备上隐藏setting按钮
			remoteViews.setViewVisibility(R.id.mViewSetting, View.GONE);
		} else {
			// 点击setting按钮打开ShortCutActivity
			Intent settingsIntent = new Intent(context, ShortCutActivity.class);
			settingsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// Request code 0 is shared with the content intent; the two stay distinct because they
			// target different activity classes.
			PendingIntent settingsPendingIntent = PendingIntent.getActivity(context, 0, settingsIntent, 0);
			remoteViews.setOnClickPendingIntent(R.id.mViewSetting, settingsPendingIntent);
		}
		
		remoteViews.setOnClickPendingIntent(R.id.mViewContent,pendingIntent);
		Log.i("SearchNotificationCreator", "SystemVersion = " + android.os.Build.VERSION.SDK_INT);
		
		Notification notification;
		if (android.os.Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {// 2.3及2.3以下设备上直接构造Notification
			notification = new Notification();
			notification.icon = R.drawable.ic_launcher;

			// On this path the notification is both non-clearable and ongoing; the newer path sets
			// only FLAG_NO_CLEAR.
			notification.flags = Notification.FLAG_NO_CLEAR|Notification.FLAG_ONGOING_EVENT;
			
			notification.contentView = remoteViews;
			Intent cameraIntent = new Intent(context, OcrPhotoActivity.class);
			// Unlike the content-area intent, this one carries EXTRA_KEY_RROM set to 1 and uses
			// request code 1.
			cameraIntent.putExtra("EXTRA_KEY_RROM", 1);
			notification.contentIntent = PendingIntent.getActivity(context, 1, cameraIntent, 2);
		} else {
			NotificationBuilder builder = new NotificationBuilder(context);
			builder.notification.contentView = remoteViews;
			builder.priority = Notification.PRIORITY_HIGH;
			builder.setSmallIcon(R.drawable.ic_launcher).notification.when = System.currentTimeMillis();
									
			notification = builder.build();
			// Assigning replaces whatever flags build() produced with FLAG_NO_CLEAR alone.
			notification.flags = Notification.FLAG_NO_CLEAR;
			
		}
		
		return notification;
	}
	
	/**
	 * 收起通知栏
	 */
	public static void collapseStatusBar(Context context) {
		try {
			// The method name is picked by version: collapse up to API 16, collapsePanels above
			// it.
			Object statusBarService =  context.getSystemService("statusbar");
			Method method = null;
			if (Build.VERSION.SDK_INT<=Build.VERSION_CODES.JELLY_BEAN) {
				method = statusBarService.getClass().getMethod("collapse");
			} else {
				method = statusBarService.getClass().getMethod("collapsePanels");
			}
			method.invoke(statusBarService); 
		} catch(Exception e) {
			// Any failure, such as a missing method or a null service, is printed and ignored, so
			// callers get no signal.
			e.printStackTrace(); 
		}
	}
}
