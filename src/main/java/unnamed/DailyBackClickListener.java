/*
 * Finishes the daily recommendation activity it holds when its back view is clicked.
 */
package unnamed;

import android.view.View;

import com.jalsania.wenta.daily.detail.dailyrecommend.DailyRecommendActivity;

/**
 * The back button of the recommendations closes them.
 */
public final class DailyBackClickListener implements View.OnClickListener {
	private DailyRecommendActivity activity;

	public DailyBackClickListener(DailyRecommendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// No result is set before finishing.
		activity.finish();
	}
}
