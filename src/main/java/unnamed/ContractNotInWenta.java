package unnamed;

/**
 * A phone book contact to invite by SMS, and whether the user has checked them.
 */
public final class ContractNotInWenta extends InviteItem {
	private final String name;
	private final String num;
	private boolean selected;

	public ContractNotInWenta(String name, String num) {
		super(1);
		this.name = name;
		this.num = num;
	}

	public String getName() {
		return name;
	}

	/**
	 * The number as the phone book writes it.
	 */
	public String getNum() {
		return num;
	}

	/**
	 * The number's digits without the country code 86, so a mobile number has 11.
	 */
	public String getPhoneNumber() {
		String digits = num.replaceAll("[^0-9]", "");
		return digits.length() == 13 && digits.startsWith("86") ? digits.substring(2) : digits;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
