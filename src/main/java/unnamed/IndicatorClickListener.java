package unnamed;

import android.view.View;

/**
 * A tap on a guide dot turns to its page.
 */
final class IndicatorClickListener implements View.OnClickListener {
	private FeatureGuide featureGuide;
	private int page;

	IndicatorClickListener(FeatureGuide featureGuide, int page) {
		this.featureGuide = featureGuide;
		this.page = page;
	}

	@Override
	public void onClick(View view) {
		featureGuide.viewPager.setCurrentItem(page);
	}
}
