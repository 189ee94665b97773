package com.jalsania.wenta.eos.answer;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.education.b.tools.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragment2;
import unnamed.PageViewListener;

/**
 * A pager of fragment pages, one per tab, in a container fitted to the screen (PageViewListener);
 * the pages come from the screen given as its context.
 */
public class WrapContextFragmentSwipeTab extends LinearLayout {
	/** The tab whose pages were added last, which refreshTabs refreshes. */
	private static WrapContextFragmentSwipeTab current;
	private final ViewPager pager;
	private final List<BaseFragment2> pages = new ArrayList<BaseFragment2>();
	private FragmentPagerAdapter adapter;
	private PageViewListener viewListener;

	public WrapContextFragmentSwipeTab(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.view_fragment_swipe_tab, this);
		pager = (ViewPager) findViewById(R.id.viewPager_eos_answer);
	}

	public ViewPager getViewPager() {
		return pager;
	}

	/** The screen that holds the pages. */
	public void setTabContext(FragmentActivity activity) {
		adapter = new FragmentPagerAdapter(activity.getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				return pages.get(position);
			}

			@Override
			public int getCount() {
				return pages.size();
			}
		};
		pager.setAdapter(adapter);
	}

	public void setPageViewListener(PageViewListener viewListener) {
		this.viewListener = viewListener;
	}

	public void addTab(String title, BaseFragment2 page) {
		pages.add(page);
		current = this;
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		pager.setOnPageChangeListener(listener);
	}

	public void setCurrentItem(int index) {
		pager.setCurrentItem(index);
	}

	/** The page shown: its container is fitted below where the pager sits. */
	public void onPageShown() {
		if (viewListener != null) {
			viewListener.onPageShown(getTop(), ((android.view.View) getParent()).getTop());
		}
	}

	/** Shows the pages added since the last refresh. */
	public static void refreshTabs() {
		current.pager.setOffscreenPageLimit(Math.max(1, current.pages.size()));
		current.adapter.notifyDataSetChanged();
	}
}
