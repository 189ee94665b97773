package unnamed;

import android.support.v4.view.ViewPager;

import com.jalsania.wenta.eos.answer.AnswerActivity;
import com.jalsania.wenta.eos.answer.WrapContentSwipeTab;

/**
 * The answer pager turned: both title rows follow (the row's own and the indicator above the
 * list), and the page's container is fitted.
 */
public final class PageChangeListener2 implements ViewPager.OnPageChangeListener {
	private final AnswerPagerAdapter adapter;

	PageChangeListener2(AnswerPagerAdapter adapter) {
		this.adapter = adapter;
	}

	private ViewPager.OnPageChangeListener indicator() {
		return WrapContentSwipeTab.getListener(AnswerActivity.getIndicatorTab(adapter.activity));
	}

	@Override
	public void onPageSelected(int position) {
		AnswerActivity.getAnswerTab(adapter.activity).setCurrentItem(position);
		indicator().onPageSelected(position);
		AnswerActivity.getSwipeTab(adapter.activity).onPageShown();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		indicator().onPageScrolled(position, positionOffset, positionOffsetPixels);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		indicator().onPageScrollStateChanged(state);
	}
}
