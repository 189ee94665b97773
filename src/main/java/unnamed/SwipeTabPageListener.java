/*
 * Page change listener for a SwipeTab. It forwards every pager event to the tab's own page
 * listener when one is set. When a page is selected it also colours the old title as normal and
 * the new one as active, then stores the new index.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.jalsania.wenta.swipetabs.SwipeTab;
import com.education.b.tools.R;

public class SwipeTabPageListener implements ViewPager.OnPageChangeListener {

	private SwipeTab tab;

	public SwipeTabPageListener(SwipeTab tab) {
		this.tab = tab;
	}

	@Override
	public void onPageSelected(int position) {
		SwipeTab.prepareSelection(tab);
		if (SwipeTab.getPageListener(tab) != null) {
			SwipeTab.getPageListener(tab).onPageSelected(position);
		}

		((TextView) SwipeTab.getTitleLayout(tab).getChildAt(
				SwipeTab.getCurrentIndex(tab))).setTextColor(tab
				.getResources().getColor(
						R.color.swipe_tab_title_normal));
		((TextView) SwipeTab.getTitleLayout(tab).getChildAt(position))
				.setTextColor(tab.getResources().getColor(
						R.color.swipe_tab_title_active));
		// This must run last, because the recolouring above reads the stored index as the previous
		// page. The title layout's children must be TextViews indexed like the pages, or the casts
		// fail.
		SwipeTab.setCurrentIndex(tab, position);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (SwipeTab.getPageListener(tab) != null) {
			SwipeTab.getPageListener(tab).onPageScrolled(position, positionOffset,
					positionOffsetPixels);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (SwipeTab.getPageListener(tab) != null) {
			SwipeTab.getPageListener(tab).onPageScrollStateChanged(state);
		}
	}

}
