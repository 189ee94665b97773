package unnamed;

/**
 * Reads the device's screen size once, at launch, for the screens that lay out by it.
 */
public final class DeviceUtil {

	public static void init() {
		AppStatusManager.getInstance();
	}
}
