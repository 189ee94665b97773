package unnamed;

/**
 * One reward amount of the question screen's wendou grid, and whether it is chosen.
 */
public final class WendouItem {
	public int questionWendou;
	public boolean selected;

	public WendouItem(WendouAdapter adapter) {
	}
}
