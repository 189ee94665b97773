package unnamed;

import com.jalsania.wenta.main.MainFragment;

/**
 * Shows the shop banner once its delay is over, unless the home tab was left meanwhile.
 */
public final class ShowScrollMsgTask implements Runnable {
	private final MainFragment fragment;

	public ShowScrollMsgTask(MainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		if (MainFragment.isVisible(fragment)) {
			MainFragment.showScrollMessages(fragment);
		}
	}
}
