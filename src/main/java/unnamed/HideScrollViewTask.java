package unnamed;

import android.view.View;

import com.jalsania.wenta.main.shopmsg.ShopScrollView;

/**
 * Hides the banner and puts it back at its first line for the next batch.
 */
public final class HideScrollViewTask implements Runnable {
	private final ShopScrollView view;

	public HideScrollViewTask(ShopScrollView view) {
		this.view = view;
	}

	@Override
	public void run() {
		view.setVisibility(View.GONE);
		ShopScrollView.setMsgIndex(view, 0);
		ShopScrollView.setScrollPosition(view, 0);
		ShopScrollView.getScrollView(view).scrollTo(0, 0);
	}
}
