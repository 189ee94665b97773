package unnamed;

/**
 * An adapter whose rows of some view types are section titles, which PinnedSectionListView keeps
 * at the top, or whose first row is its top row (the daily list).
 */
public interface DailyItemSource {
	default boolean isDivider(int viewType) {
		return false;
	}

	/** Whether the row at the position is the list's top row (the daily list's). */
	default boolean isFirstPosition(int position) {
		return false;
	}
}
