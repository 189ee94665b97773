/*
 * Collects notification settings in public fields and setters; build() then copies them all into a
 * platform Notification.Builder and returns its result. The notification field only carries its
 * when time, set to now at construction, and its contentView, which callers may replace before
 * build(). Each build() call makes a new Notification from the current values.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

/**
 * Builds a notification from public fields, as the support library's NotificationCompat.Builder
 * did, over android.app.Notification.Builder. notification carries the time (now, unless set)
 * and a custom content view into build().
 */
public final class NotificationBuilder {
	public CharSequence contentTitle;
	public CharSequence contentText;
	public PendingIntent contentIntent;
	public int progressMax;
	public int progress;
	public boolean indeterminate;
	public int priority;
	/**
	 * build() reads only when and contentView from this object, so other fields set on it have no
	 * effect.
	 */
	public Notification notification = new Notification();

	private Context context;
	private int smallIcon;
	private CharSequence ticker;
	private boolean autoCancel;

	public NotificationBuilder(Context context) {
		this.context = context;
		notification.when = System.currentTimeMillis();
	}

	/**
	 * Only this setter returns the builder for chaining; setTicker and setAutoCancel return
	 * nothing.
	 */
	public NotificationBuilder setSmallIcon(int icon) {
		smallIcon = icon;
		return this;
	}

	public void setTicker(CharSequence ticker) {
		this.ticker = ticker;
	}

	public void setAutoCancel(boolean autoCancel) {
		this.autoCancel = autoCancel;
	}

	public Notification build() {
		return new Notification.Builder(context)
				.setWhen(notification.when)
				.setSmallIcon(smallIcon)
				.setTicker(ticker)
				.setContent(notification.contentView)
				.setContentTitle(contentTitle)
				.setContentText(contentText)
				.setContentIntent(contentIntent)
				.setProgress(progressMax, progress, indeterminate)
				.setPriority(priority)
				.setAutoCancel(autoCancel)
				.build();
	}
}
