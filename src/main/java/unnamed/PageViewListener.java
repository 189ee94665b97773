package unnamed;

/**
 * The answer pager's page shown: its container is fitted to the screen below it.
 */
public final class PageViewListener {
	private final AnswerPagerAdapter adapter;

	PageViewListener(AnswerPagerAdapter adapter) {
		this.adapter = adapter;
	}

	/** top: where the pager starts in its row; offset: how far the row is from the list's top. */
	public void onPageShown(int top, int offset) {
		AnswerPagerAdapter.fitPagerHeight(adapter, top, offset);
	}
}
