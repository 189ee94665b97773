/*
 * Reads the top of the container's child at the banner's current index, stores it as the scroll
 * position, then smooth-scrolls there.
 */
package unnamed;

import com.jalsania.wenta.main.shopmsg.ShopScrollView;

/**
 * Scrolls the banner up to its current line.
 */
public final class ShowScrollViewTask implements Runnable {
	private final ShopScrollView view;

	public ShowScrollViewTask(ShopScrollView view) {
		this.view = view;
	}

	@Override
	public void run() {
		// The index must name an existing child.
		int top = ShopScrollView.getMessageContainer(view).getChildAt(ShopScrollView.getMsgIndex(view)).getTop();
		ShopScrollView.setScrollPosition(view, top);
		ShopScrollView.getScrollView(view).smoothScrollTo(0, top);
	}
}
