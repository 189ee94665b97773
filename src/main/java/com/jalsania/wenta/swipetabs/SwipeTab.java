package com.jalsania.wenta.swipetabs;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.education.b.tools.R;

import unnamed.SwipeTabPageListener;

/**
 * The row of page titles over a ViewPager: a tap on a title turns to its page, and the current
 * page's title is coloured active. The pager's own events go on to the page listener.
 */
public class SwipeTab extends LinearLayout implements View.OnClickListener {

	private LinearLayout titleLayout;
	private ViewPager pager;
	private ViewPager.OnPageChangeListener pageListener;
	private int currentIndex;

	public SwipeTab(Context context, AttributeSet attrs) {
		super(context, attrs);
		titleLayout = new LinearLayout(context);
		addView(titleLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/**
	 * One title per page; the first is active until the pager says otherwise.
	 */
	public void setViewPager(ViewPager pager, String[] titles) {
		this.pager = pager;
		for (int i = 0; i < titles.length; i++) {
			TextView title = new TextView(getContext());
			title.setText(titles[i]);
			title.setGravity(Gravity.CENTER);
			title.setTextSize(15);
			title.setTextColor(getResources().getColor(i == 0 ? R.color.swipe_tab_title_active : R.color.swipe_tab_title_normal));
			title.setTag(i);
			title.setOnClickListener(this);
			titleLayout.addView(title, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		}
		pager.setOnPageChangeListener(new SwipeTabPageListener(this));
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener pageListener) {
		this.pageListener = pageListener;
	}

	/**
	 * Marks a title active without turning the pager.
	 */
	public void setCurrentTab(int index) {
		prepareSelection(this);
		((TextView) titleLayout.getChildAt(index)).setTextColor(getResources().getColor(R.color.swipe_tab_title_active));
		currentIndex = index;
	}

	@Override
	public void onClick(View title) {
		pager.setCurrentItem((Integer) title.getTag());
	}

	/**
	 * Turns every title to the normal colour, so that only the one selected next is active.
	 */
	public static void prepareSelection(SwipeTab tab) {
		for (int i = 0; i < tab.titleLayout.getChildCount(); i++) {
			((TextView) tab.titleLayout.getChildAt(i)).setTextColor(tab.getResources().getColor(R.color.swipe_tab_title_normal));
		}
	}

	public static ViewPager.OnPageChangeListener getPageListener(SwipeTab tab) {
		return tab.pageListener;
	}

	public static LinearLayout getTitleLayout(SwipeTab tab) {
		return tab.titleLayout;
	}

	public static int getCurrentIndex(SwipeTab tab) {
		return tab.currentIndex;
	}

	public static void setCurrentIndex(SwipeTab tab, int index) {
		tab.currentIndex = index;
	}
}
