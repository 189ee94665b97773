package unnamed;

/**
 * The preference keys of the notification switches, by message module (9: photo search results).
 * Each is on unless turned off.
 */
public final class NotifyKeys {
	public static final String[] keys = { "notif_module_0", "notif_module_1", "notif_module_2", "notif_module_3",
			"notif_module_4", "notif_module_5", "notif_module_6", "notif_module_7", "notif_module_8",
			"notif_module_9" };
}
