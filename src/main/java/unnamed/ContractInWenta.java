package unnamed;

/**
 * A phone book contact who uses the app: the book's name and number, the name in the app, and
 * whether the user follows them.
 */
public final class ContractInWenta extends InviteItem {
	final String name;
	final String num;
	final String nameInWenta;
	final String avatarUrl;
	final String userId;
	boolean followed;

	public ContractInWenta(String name, String num, String nameInWenta, String avatarUrl, String userId, boolean followed) {
		super(0);
		this.name = name;
		this.num = num;
		this.nameInWenta = nameInWenta;
		this.avatarUrl = avatarUrl;
		this.userId = userId;
		this.followed = followed;
	}
}
