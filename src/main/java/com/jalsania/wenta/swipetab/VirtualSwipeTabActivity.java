package com.jalsania.wenta.swipetab;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.jalsania.wenta.BaseActivity;
import com.education.b.tools.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragment2;
import unnamed.CommonUtils;

/**
 * A screen of pages that swipe under a row of dots, one dot per page. The subclass gives the
 * layout, the pager's and the dot row's ids, the page count and each page; every page is made in
 * onCreate, or kept from before a restart, and kept alive.
 */
public abstract class VirtualSwipeTabActivity extends BaseActivity {

	protected List<BaseFragment2> fragmentList;
	protected ViewPager viewPager;
	private LinearLayout indicator;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutResId());

		fragmentList = new ArrayList<BaseFragment2>();
		indicator = (LinearLayout) findViewById(getPagerIndicatorId());
		int size = CommonUtils.dpToPx(8);
		for (int i = 0; i < getPageCount(); i++) {
			// After a restart the pager shows the pages that the system kept (under the pager
			// adapter's names), so those are the ones kept here.
			Fragment kept = getSupportFragmentManager().findFragmentByTag("android:switcher:" + getViewPagerId() + ":" + i);
			fragmentList.add(kept != null ? (BaseFragment2) kept : createPage(i));
			View dot = new View(this);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
			params.leftMargin = params.rightMargin = size / 2;
			dot.setBackgroundResource(R.drawable.selector_pager_indicator_dot);
			indicator.addView(dot, params);
		}

		viewPager = (ViewPager) findViewById(getViewPagerId());
		viewPager.setOffscreenPageLimit(getPageCount());
		viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				return fragmentList.get(position);
			}

			@Override
			public int getCount() {
				return fragmentList.size();
			}
		});
		viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				onTabChanged(position);
			}
		});
		onTabChanged(0);
	}

	/**
	 * Called when the user turns to a page: its dot is the lit one.
	 */
	protected void onTabChanged(int position) {
		for (int i = 0; i < indicator.getChildCount(); i++) {
			indicator.getChildAt(i).setSelected(i == position);
		}
	}

	/**
	 * Swiping back out of the screen works only on the first page; elsewhere a swipe turns pages.
	 */
	protected void setFirstPageSelected(boolean selected) {
		setSwipeBackEnable(selected);
	}

	protected void setCurrentPage(int position) {
		viewPager.setCurrentItem(position);
	}

	protected abstract int getViewPagerId();

	protected abstract int getPagerIndicatorId();

	protected abstract int getLayoutResId();

	protected abstract BaseFragment2 createPage(int position);

	protected abstract int getPageCount();
}
