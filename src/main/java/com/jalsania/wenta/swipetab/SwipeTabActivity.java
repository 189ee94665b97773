package com.jalsania.wenta.swipetab;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalsania.wenta.BaseActivity;
import com.jalsania.wenta.swipetabs.SwipeTab;
import com.education.b.tools.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragment2;

/**
 * A screen of pages that swipe under a row of titles. The subclass gives the title bar, the page
 * count, and each page's title and fragment; every page is made in onCreate and kept alive.
 */
public abstract class SwipeTabActivity extends BaseActivity {

	protected List<BaseFragment2> fragments;
	private ViewPager pager;
	private SwipeTab swipeTab;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_swipe_tab);
		((ViewGroup) findViewById(R.id.frameLayout_swipe_tab_title)).addView(createTitleView());

		fragments = new ArrayList<BaseFragment2>();
		String[] titles = new String[getTabCount()];
		for (int i = 0; i < getTabCount(); i++) {
			fragments.add(createFragment(i));
			titles[i] = getPageTitle(i);
		}
		pager = (ViewPager) findViewById(R.id.viewPager_swipe_tab);
		pager.setOffscreenPageLimit(getTabCount());
		pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				return fragments.get(position);
			}

			@Override
			public int getCount() {
				return fragments.size();
			}
		});
		swipeTab = (SwipeTab) findViewById(R.id.swipeTab_swipe_tab);
		swipeTab.setViewPager(pager, titles);
		swipeTab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				SwipeTabActivity.this.onPageSelected(position);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}

	protected abstract int getTabCount();

	protected abstract String getPageTitle(int position);

	/**
	 * The title bar; it goes into the screen's content, so the subclass finds its views by id.
	 */
	protected abstract View createTitleView();

	/** A title bar of the title and a back button that closes the screen. */
	protected View createBackTitleView(int titleRes) {
		View title = LayoutInflater.from(this).inflate(R.layout.title_swipe_tab, null);
		((TextView) title.findViewById(R.id.textView_swipe_tab_title)).setText(titleRes);
		title.findViewById(R.id.button_back).setOnClickListener(view -> finish());
		return title;
	}

	protected abstract BaseFragment2 createFragment(int position);

	/**
	 * Called when the user turns to a page.
	 */
	protected void onPageSelected(int position) {
	}

	protected void setCurrentPage(int position) {
		pager.setCurrentItem(position);
	}

	protected void setCurrentTab(int position) {
		swipeTab.setCurrentTab(position);
	}
}
