/*
 * Serves a fixed list of already-built page views to a pager: each page's view is itself the key
 * the pager tracks, added to the container when the pager creates the page and removed when it
 * drops it.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * The feature guide's pages: one ready-made view per page, added to the pager when shown.
 */
final class GuidePagerAdapter extends PagerAdapter {
	private ArrayList<View> pages;

	GuidePagerAdapter(FeatureGuide featureGuide, ArrayList<View> pages) {
		this.pages = pages;
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(pages.get(position));
		return pages.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
