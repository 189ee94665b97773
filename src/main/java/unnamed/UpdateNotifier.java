/*
 * Download progress listener that keeps a single progress notification, id 1000004, up to date
 * with a percentage. The notification is cancelled when the download completes or fails. A
 * separate static method posts a notification, id 1000009, that cancels itself when tapped and
 * opens the install intent for a downloaded file.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;

import com.jalsania.wenta.core.Core;
import com.education.b.tools.R;

public final class UpdateNotifier implements DownloadProgressListener {
	private NotificationBuilder notificationBuilder;
	private NotificationManager notificationManager;
	private Context context;

	public UpdateNotifier(Context context) {
		this.notificationBuilder = new NotificationBuilder(context);
		this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		this.context = context;
	}

	private void cancelNotification() {
		// This uses the same id as onProgress, so it removes the progress notification.
		this.notificationManager.cancel(1000004);
	}

	@Override
	public final void onProgress(float progress) {
		Resources resources = this.context.getResources();
		Context context = this.context;
		String progressed = resources.getString(R.string.progress);
		// Progress is a fraction that is truncated, not rounded. For example, 0.425 becomes (int)
		// 42.5 = 42, shown as "42%" after the progress label.
		String percent = new StringBuilder(String.valueOf((int) (progress * 100.0F))).append("%").toString();
		NotificationInfo info = new NotificationInfo(this, resources.getString(R.string.app_updating), new StringBuilder(String.valueOf(progressed)).append(percent).toString());

		notificationBuilder.contentText = info.text;
		notificationBuilder.contentTitle = info.title;
		notificationBuilder.setSmallIcon(info.iconRes);

		// With a max of 100 and a determinate bar, the bar matches the percentage in the text.
		notificationBuilder.progressMax = 100;
		notificationBuilder.progress = (int) (progress * 100.0F);
		notificationBuilder.indeterminate = false;
		Intent intent = new Intent();
		// The tap target is a broadcast of an empty intent with request code 0.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
		notificationBuilder.contentIntent = pendingIntent;
		Notification notification = notificationBuilder.build();
		// Reusing one id replaces the earlier notification instead of adding another.
		notificationManager.notify(1000004, notification);
	}

	@Override
	public final void onComplete() {
		cancelNotification();
	}

	@Override
	public final void onError(Throwable error) {
		cancelNotification();
	}

	public static void showInstallNotification(String filePath) {
		Core core = Core.getInstance();
		// The Core instance serves as both the builder's Core argument and the Context.
		Context context = Core.getInstance();

		NotificationBuilder compat = CommonUtils.createNotificationBuilder(core);
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		compat.contentText = context.getString(R.string.text_install_content);
		compat.contentTitle = context.getString(R.string.app_name);
		compat.setTicker(context.getString(R.string.text_install_ticker));
		compat.setAutoCancel(true);
		Intent intent = CommonUtils.getInstallIntent(context, filePath);
		// FLAG_CANCEL_CURRENT replaces any earlier pending intent with the same request code, so
		// the newest file path is the one used.
		compat.contentIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
		manager.notify(1000009, compat.build());
	}
}
