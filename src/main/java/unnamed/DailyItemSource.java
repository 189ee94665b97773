package unnamed;

/**
 * An adapter whose rows of some view types are section titles, which PinnedSectionListView keeps
 * at the top.
 */
public interface DailyItemSource {
	boolean isDivider(int viewType);
}
