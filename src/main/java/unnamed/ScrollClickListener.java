package unnamed;

import android.view.View;

import com.jalsania.wenta.main.shopmsg.ShopScrollView;

/**
 * A tap on a banner line is a tap on the banner.
 */
public final class ScrollClickListener implements View.OnClickListener {
	private final ShopScrollView view;

	public ScrollClickListener(ShopScrollView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		view.performClick();
	}
}
