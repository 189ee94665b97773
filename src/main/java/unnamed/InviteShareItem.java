package unnamed;

/**
 * One app in a share list: its target id, name and icon.
 */
public final class InviteShareItem {
	final int targetId;
	final String label;
	final int iconResId;

	InviteShareItem(ShareAppAdapter adapter, int targetId, String label, int iconResId) {
		this.targetId = targetId;
		this.label = label;
		this.iconResId = iconResId;
	}
}
