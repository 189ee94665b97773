package unnamed;

import android.support.v4.view.ViewPager;

import com.jalsania.wenta.network.entity.EosResultBean;

import java.util.List;

/**
 * Follows the popup's pages: the dots, the collect button and the result being looked at (the
 * one adopt takes) move with them.
 */
final class DetailPageChangeListener implements ViewPager.OnPageChangeListener {
	private final PsearchResultDetailPopup popup;
	private final List<EosResultBean.OcrResult> results;

	DetailPageChangeListener(PsearchResultDetailPopup popup, List<EosResultBean.OcrResult> results) {
		this.popup = popup;
		this.results = results;
	}

	@Override
	public void onPageSelected(int position) {
		OcrResultManager.getInstance().setCurrent(position);
		popup.navigationView.setCurrentPage(position);
		popup.updateCollectState(results.get(position).getData().getCollected());
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
