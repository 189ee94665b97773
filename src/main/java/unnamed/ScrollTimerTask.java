package unnamed;

import com.jalsania.wenta.main.shopmsg.ShopScrollView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Each tick moves the banner to its next line; after the last one the banner hides and the timer
 * stops.
 */
public final class ScrollTimerTask extends TimerTask {
	private final ShopScrollView view;
	private final Timer timer;

	public ScrollTimerTask(ShopScrollView view, Timer timer) {
		this.view = view;
		this.timer = timer;
	}

	@Override
	public void run() {
		int next = ShopScrollView.getMsgIndex(view) + 1;
		if (next < ShopScrollView.getMessages(view).size()) {
			ShopScrollView.setMsgIndex(view, next);
			ShopScrollView.showScrollView(view);
		} else {
			ShopScrollView.hideScrollView(view);
			timer.cancel();
		}
	}
}
