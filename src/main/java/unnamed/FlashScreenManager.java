package unnamed;

/**
 * The flash image shown on the next launch, and the state the launch screen ends in.
 */
public final class FlashScreenManager {

	private static final String KEY_FLASH_URL = "KEY_FLASH_URL";

	/**
	 * The launch may go on to the tabs.
	 */
	public static final int STATUS_READY = -4;

	public static String getFlashImageUrl() {
		return PreferenceStore.getInstance().getString(KEY_FLASH_URL, null);
	}

	public static void clear() {
		PreferenceStore.getInstance().putString(KEY_FLASH_URL, null);
	}

	public static int getStatus() {
		return STATUS_READY;
	}
}
