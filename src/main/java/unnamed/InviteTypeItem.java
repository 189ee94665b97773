package unnamed;

/**
 * A section title of the contacts invite list.
 */
public final class InviteTypeItem extends InviteItem {
	final int typeName;

	public InviteTypeItem(int typeName) {
		super(2);
		this.typeName = typeName;
	}
}
