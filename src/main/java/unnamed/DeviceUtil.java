package unnamed;

import android.content.pm.PackageManager;

import com.jalsania.wenta.core.Core;

/**
 * Reads the device's screen size once, at launch, for the screens that lay out by it.
 */
public final class DeviceUtil {

	public static void init() {
		AppStatusManager.getInstance();
	}

	public static boolean hasCamera() {
		return Core.getInstance().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
	}
}
