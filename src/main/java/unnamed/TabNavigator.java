package unnamed;

/**
 * Remembers which tab the tab screen should show when it comes back to the front.
 */
public final class TabNavigator {
	/**
	 * -1: none asked for. TabActivity reads it and sets it back to -1.
	 */
	public static int pendingTab = -1;

	public static void selectTab(int index) {
		pendingTab = index;
	}
}
