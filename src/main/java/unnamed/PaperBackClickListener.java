/*
 * A click finishes the stored activity, so the recommendations screen closes with no check or
 * saving first; the clicked view is not used.
 */
package unnamed;

import android.view.View;

import com.jalsania.wenta.daily.detail.dailypaperrecommend.DailyPaperRecommendActivity;

/**
 * The back button of the recommendations closes them.
 */
public final class PaperBackClickListener implements View.OnClickListener {
	private DailyPaperRecommendActivity activity;

	public PaperBackClickListener(DailyPaperRecommendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
