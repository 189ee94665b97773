package unnamed;

import com.jalsania.wenta.core.Core;

/**
 * Loads the settings that depend on the device at launch: whether images may load now.
 */
public final class SettingsLoader {

	public static void load() {
		AppStatusManager.getInstance().setNoPhotoState(CommonUtils.isWifiConnected(Core.getInstance()));
	}
}
