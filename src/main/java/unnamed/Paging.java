package unnamed;

/**
 * The home list's order: by time, reward or answers (type 0, 1, 2), from the most or the least
 * (order 0, 1). The popup changes the selection; only a confirmed one reaches the requests.
 */
public final class Paging {
	public int selectedType;
	public int selectedOrder;
	private int sortType;
	private int sortOrder;

	public int getSortType() {
		return sortType;
	}

	public int getSortOrder() {
		return sortOrder;
	}

	public void startSelection() {
		selectedType = sortType;
		selectedOrder = sortOrder;
	}

	public void confirmSelection() {
		sortType = selectedType;
		sortOrder = selectedOrder;
	}

	public void cancelSelection() {
		startSelection();
	}
}
