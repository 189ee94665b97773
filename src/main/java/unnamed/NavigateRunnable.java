package unnamed;

import com.jalsania.wenta.WelcomeActivity;

/**
 * Opens the tabs once the launch screen's time is up.
 */
public final class NavigateRunnable implements Runnable {
	private WelcomeActivity activity;

	public NavigateRunnable(WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		WelcomeActivity.navigateToTab(activity);
	}
}
