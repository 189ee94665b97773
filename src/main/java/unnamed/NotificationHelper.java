/*
 * Posts one progress notification under the fixed id 1000003, so the sending, complete and error
 * states replace each other in place. All three reuse one NotificationBuilder and overwrite its
 * text, title, icon, ticker and content intent before building. Complete and error then queue a
 * dismiss task on a Handler one second later, while cancel removes the notification at once.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.education.b.tools.R;

public final class NotificationHelper {

	private NotificationBuilder builder = null;
	private NotificationManager notificationManager = null;
	private Handler handler = null;
	private Context context = null;

	public NotificationHelper(Context context) {
		builder = new NotificationBuilder(context);
		notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		this.context = context;
		// The Handler binds to the looper of the thread that builds this helper, and the delayed
		// dismiss tasks run on that thread.
		handler = new Handler();
	}

	public void showSending(String title) {
		String text = context.getString(R.string.text_notification_sending, title);
		// Fields are set directly on the shared builder, so each state overwrites the text of the
		// state before it.
		builder.contentText = text;
		builder.contentTitle = context.getString(R.string.app_name);
		builder.setSmallIcon(R.drawable.ic_launcher_notification);
		builder.setTicker(text);
		Intent intent = new Intent();
		// A broadcast of an empty intent opens no screen when the notification is tapped. Request
		// code 0 and flags 0 give the same PendingIntent on every call.
		PendingIntent contentIntent = PendingIntent.getBroadcast(context, 0,
				intent, 0);
		builder.contentIntent = contentIntent;

		Notification notification = builder.build();
		// A failure to post goes to CommonUtils.logError instead of reaching the caller.
		try {
			notificationManager.notify(1000003,
					notification);
		} catch (Exception ex) {
			CommonUtils.logError(context, ex);
		}
	}

	public void showComplete() {
		String text = context.getString(R.string.text_notification_complete);
		builder.contentText = text;
		builder.contentTitle = context.getString(R.string.app_name);
		builder.setSmallIcon(R.drawable.ic_launcher_notification);
		builder.setTicker(text);
		Intent intent = new Intent();
		PendingIntent contentIntent = PendingIntent.getBroadcast(context, 0,
				intent, 0);
		builder.contentIntent = contentIntent;

		Notification notification = builder.build();
		try {
			notificationManager.notify(1000003,
					notification);
		} catch (Exception ex) {
			CommonUtils.logError(context, ex);
		}

		// The dismiss task is handed this helper and runs on the handler's thread 1000 ms later.
		handler.postDelayed(new DismissSendingTask(this), 1000);
	}

	public void showError() {
		String text = context.getString(R.string.text_notification_error);
		builder.contentText = text;
		builder.contentTitle = context.getString(R.string.app_name);
		builder.setSmallIcon(R.drawable.ic_launcher_notification);
		builder.setTicker(text);
		Intent intent = new Intent();
		PendingIntent contentIntent = PendingIntent.getBroadcast(context, 0,
				intent, 0);
		builder.contentIntent = contentIntent;

		Notification notification = builder.build();
		try {
			notificationManager.notify(1000003,
					notification);
		} catch (Exception ex) {
			CommonUtils.logError(context, ex);
		}

		// Same one-second delay as the complete state, but with the error dismiss task.
		handler.postDelayed(new DismissErrorTask(this), 1000);
	}

	/**
	 * All three states share id 1000003, so this removes whichever one is showing.
	 */
	public void cancel() {
		notificationManager.cancel(1000003);
	}
}
