package com.jalsania.wenta.eos.answer;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.education.b.tools.R;

import unnamed.WrapContentSwipeTabListener;

/**
 * A row of page titles over a pager whose height follows the page shown (WrapContentSwipeTabListener
 * sizes it); the current page's title is coloured active, and an outer listener hears the pager.
 */
public class WrapContentSwipeTab extends LinearLayout {
	public ViewPager pager;
	private final LinearLayout titleLayout;
	private ViewPager.OnPageChangeListener listener;
	private ViewPager.OnPageChangeListener pageChangeListener;
	private int currentIndex;

	public WrapContentSwipeTab(Context context, AttributeSet attrs) {
		super(context, attrs);
		titleLayout = new LinearLayout(context);
		addView(titleLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setViewPager(ViewPager pager) {
		this.pager = pager;
		listener = new WrapContentSwipeTabListener(this);
		pager.setOnPageChangeListener(listener);
	}

	/** A title for the next page; a tap on it turns to that page. */
	public void addTab(String title) {
		final TextView view = new TextView(getContext());
		view.setText(title);
		view.setGravity(Gravity.CENTER);
		view.setTextColor(getResources().getColor(titleLayout.getChildCount() == currentIndex
				? R.color.swipe_tab_title_active : R.color.swipe_tab_title_normal));
		final int index = titleLayout.getChildCount();
		view.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(android.view.View v) {
				pager.setCurrentItem(index);
			}
		});
		titleLayout.addView(view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
	}

	public void setPageChangeListener(ViewPager.OnPageChangeListener pageChangeListener) {
		this.pageChangeListener = pageChangeListener;
	}

	/** The listener this tab set on its pager, for whoever takes the pager's place to pass on to. */
	public static ViewPager.OnPageChangeListener getListener(WrapContentSwipeTab tab) {
		return tab.listener;
	}

	public static ViewPager.OnPageChangeListener getPageChangeListener(WrapContentSwipeTab tab) {
		return tab.pageChangeListener;
	}

	public static LinearLayout getTitleLayout(WrapContentSwipeTab tab) {
		return tab.titleLayout;
	}

	public static int getCurrentIndex(WrapContentSwipeTab tab) {
		return tab.currentIndex;
	}

	public static void setCurrentIndex(WrapContentSwipeTab tab, int index) {
		tab.currentIndex = index;
	}

	/** Lays the pager out again at its new height. */
	public static void remeasure(WrapContentSwipeTab tab) {
		tab.pager.requestLayout();
	}
}
