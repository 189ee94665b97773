/*
 * Hands the popup's prebuilt detail views to a ViewPager, one page per position, with the page
 * count fixed at construction.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pages through the popup's detail views, one per result.
 */
final class DetailPagerAdapter extends PagerAdapter {
	private final PsearchResultDetailPopup popup;
	private final int count;

	DetailPagerAdapter(PsearchResultDetailPopup popup, int count) {
		this.popup = popup;
		this.count = count;
	}

	@Override
	public int getCount() {
		return count;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Each page's key object is its view itself, which is what instantiateItem returns.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(popup.detailViews[position]);
		return popup.detailViews[position];
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Only detaches the view, so the same detailViews entry can be added again when the page
		// returns.
		container.removeView((View) object);
	}
}
