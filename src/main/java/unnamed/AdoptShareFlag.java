package unnamed;

/**
 * Whether sharing is offered after an adoption: at first it is, and choosing to share keeps it so.
 */
public final class AdoptShareFlag {

	public static boolean isSet() {
		return PreferenceStore.getInstance().getBoolean("KEY_ADOPT_SHARE", true);
	}

	public static void set(boolean offer) {
		PreferenceStore.getInstance().putBoolean("KEY_ADOPT_SHARE", offer);
	}
}
