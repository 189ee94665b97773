package unnamed;

/**
 * A row of the contacts invite list; type picks its kind: 0 a contact in the app, 1 a contact to
 * invite, 2 a section title, 3 the tip.
 */
public class InviteItem {
	public final int type;

	public InviteItem(int type) {
		this.type = type;
	}
}
