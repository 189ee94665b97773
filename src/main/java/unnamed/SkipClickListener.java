package unnamed;

import android.view.View;

import com.jalsania.wenta.WelcomeActivity;

/**
 * A tap on the flash image ends it at once instead of after its time.
 */
public final class SkipClickListener implements View.OnClickListener {
	private WelcomeActivity activity;
	private DelayedNavigateTask task;

	public SkipClickListener(WelcomeActivity activity, DelayedNavigateTask task) {
		this.activity = activity;
		this.task = task;
	}

	@Override
	public void onClick(View view) {
		WelcomeActivity.getHandler(activity).removeCallbacks(task);
		task.run();
	}
}
