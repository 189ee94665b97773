package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.jalsania.wenta.main.shopmsg.ShopScrollView;

/**
 * Keeps the banner from being scrolled by hand: only its timer moves it.
 */
public final class ScrollTouchListener implements View.OnTouchListener {
	private final ShopScrollView view;

	public ScrollTouchListener(ShopScrollView view) {
		this.view = view;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
