package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.jalsania.wenta.core.Core;
import com.jalsania.wenta.network.entity.BTVersion;
import com.jalsania.wenta.tab.TabActivity;
import com.jalsania.wenta.update.view.UpdateActivity;

import java.io.File;

/**
 * Prompts an available upgrade, and names the file its APK is downloaded to.
 */
public final class UpgradeDialogHelper {

	/**
	 * Opens the upgrade screen over the tab screen. Elsewhere nothing shows: the launch hands the
	 * version on to the tab screen, and the manual check opens the upgrade screen itself.
	 */
	public static void show(BTVersion version) {
		if (!TabActivity.class.getSimpleName().equals(ActivityTracker.getTopName()))
			return;
		Intent intent = new Intent(Core.getInstance(), UpdateActivity.class);
		intent.putExtra("BT_VERSION", version);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Core.getInstance().startActivity(intent);
	}

	/**
	 * For "http://host/files/wenta_2.apk" this is "wenta_2.apk" in AppStatusManager.getAppDir().
	 */
	public static String getApkFileName(String url) {
		return new File(AppStatusManager.getAppDir(), Uri.parse(url).getLastPathSegment()).getPath();
	}
}
