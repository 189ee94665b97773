package unnamed;

import com.jalsania.wenta.WelcomeActivity;

/**
 * Ends the flash image once its time is up.
 */
public final class DelayedNavigateTask implements Runnable {
	private WelcomeActivity activity;

	public DelayedNavigateTask(WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		WelcomeActivity.finishFlash(activity);
	}
}
