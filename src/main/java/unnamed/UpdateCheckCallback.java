/*
 * Handles the reply to a version check. On success it stores the server version on the
 * UpdateManager and prompts through notifyUpgrade while prompts remain or the upgrade is forced.
 * For a needed upgrade it also sets the user-tab flag. It then either posts an install
 * notification for a package that is already downloaded or, when the no-photo state is on, posts a
 * one-time new-version notification that opens UpdateActivity.
 */
package unnamed;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.core.Core;
import com.jalsania.wenta.network.entity.BTVersion;
import com.jalsania.wenta.network.entity.VersionBean;
import com.jalsania.wenta.update.view.UpdateActivity;
import com.education.b.tools.R;

import java.io.File;

public final class UpdateCheckCallback extends ApiCallback {

	/**
	 * Shared with UpdateManager; the version and the preferences are read and written through this
	 * field.
	 */
	private UpdateManager manager;

	public UpdateCheckCallback(UpdateManager manager) {
		super();
		this.manager = manager;
	}

	@Override
	public void onSuccess(XNetTag tag, String body,
			XNetResponse response) {
		// The base class handles the reply before the version logic runs.
		super.onSuccess(tag, body, response);
		// Other response types are ignored, while a VersionBean whose value is null sets
		// manager.version to null.
		if (response instanceof VersionBean) {
			VersionBean bean = (VersionBean) response;
			manager.version = bean.value;
			if (manager.version != null) {
				// Checked against the limit first: past times only a forced upgrade prompts. The
				// prompt shows only over the tab screen, i.e. for a reply that came after the launch.
				if (manager.hasRemainingTimes(manager.version) || manager.version.needForceUpgrade) {
					UpdateManager.notifyUpgrade(manager.version);
				}
				if (manager.version.needUpgrade) {
					// The user tab's settings red point tells of the new version until settings open.
					PreferenceStore.getInstance().putBoolean("KEY_UPDATE_HIT_USER", true);
					String apkUrl = manager.version.url;

					// The install notification needs a valid url, a prompt count that has reached
					// times and the package downloaded. Otherwise the background notice depends on
					// the no-photo state being on.
					if (CommonUtils.isValidUrl(apkUrl)
							&& !manager.hasRemainingTimes(manager.version)
							&& new File(UpgradeDialogHelper.getApkFileName(apkUrl)).exists()) {
						String fileName = UpgradeDialogHelper.getApkFileName(apkUrl);
						UpdateNotifier.showInstallNotification(fileName);
					} else {
						boolean isOn = AppStatusManager.getInstance().isNoPhotoStateOn();
						if (isOn) {
							this.updateInBackground(manager);
						}
					}
				}
			}
		}
	}

	/**
	 * Reads manager.version rather than a copy, and does nothing unless that version exists and
	 * needs an upgrade.
	 */
	private void updateInBackground(UpdateManager manager) {
		BTVersion version = manager.version;
		if (version == null) {
			return;
		}
		if (!version.needUpgrade) {
			return;
		}
		SharedPreferences preferences = manager.preferences;
		// The counter under the VN key makes this fire once per vercode and round. With vercode 25
		// and round 2 the key is VN%25%2: the first call raises it from 0 to 1, and later calls
		// find it non-zero and stop.
		if (preferences.getInt(UpdateManager.getNotifyKey(version), 0) == 0) {
			int nofityCounter = preferences.getInt(UpdateManager.getNotifyKey(version), 0);
			SharedPreferences.Editor editor = preferences.edit();
			editor.putInt(UpdateManager.getNotifyKey(version), nofityCounter + 1);
			// commit writes synchronously, so the raised count is stored before the notification
			// is built.
			editor.commit();
			if(manager.version == null){
				return;
			}
			NotificationBuilder builder = CommonUtils.createNotificationBuilder(Core.getInstance());
			NotificationManager notificationManager = (NotificationManager) Core.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
			StringBuilder stringBuilder = new StringBuilder();
			stringBuilder.append(Core.getInstance().getString(R.string.app_name));
			stringBuilder.append("有新版本了哦，点击查看详情");
			builder.contentText = stringBuilder.toString();
			builder.contentTitle = Core.getInstance().getString(R.string.app_name);
			StringBuilder tickerBuilder = new StringBuilder();
			tickerBuilder.append(Core.getInstance().getString(R.string.app_name));
			tickerBuilder.append("有新版本了！");
			builder.setTicker(tickerBuilder.toString());
			// Auto-cancel removes the notification once it is tapped.
			builder.setAutoCancel(true);

			Intent intent = new Intent(Core.getInstance(), UpdateActivity.class);
			try {
				// needForceUpgrade is cleared on the clone placed in the intent, so the screen
				// opened from this notice receives a non-forced version.
				BTVersion versionDuplicate = (BTVersion) manager.version.clone();
				versionDuplicate.needForceUpgrade = false;
				intent.putExtra("BT_VERSION", versionDuplicate);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with the
				// same request code, so the newest version is carried.
				PendingIntent contentIntent = PendingIntent.getActivity(Core.getInstance(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
				builder.contentIntent = contentIntent;
				// Id 1000005 differs from the progress notification's 1000003, so the two never
				// replace each other.
				notificationManager.notify(1000005, builder.build());
			} catch (CloneNotSupportedException e) {
				// If cloning fails, no notification is posted, but the VN counter has already been
				// raised, so no later call posts it either.
				e.printStackTrace();
			}
		}
	}
}
