/*
 * Holds a notification title and text with the fixed notification icon; the UpdateNotifier
 * argument is not stored.
 */
package unnamed;

import com.education.b.tools.R;

public final class NotificationInfo {
	public String title;
	public String text;
	public int iconRes;

	public NotificationInfo(UpdateNotifier updateNotifier, String title, String text) {
		this.title = title;
		this.text = text;
		this.iconRes = R.drawable.ic_launcher_notification;
	}
}
