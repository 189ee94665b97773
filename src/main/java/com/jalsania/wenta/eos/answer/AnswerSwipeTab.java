package com.jalsania.wenta.eos.answer;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.education.b.tools.R;

/**
 * The titles of the answer pages at the top of the answers' row; a tap turns the pager, and the
 * current page's title is coloured active.
 */
public class AnswerSwipeTab extends LinearLayout {
	private ViewPager pager;

	public AnswerSwipeTab(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setViewPager(ViewPager pager) {
		this.pager = pager;
	}

	public void addTab(String title) {
		TextView view = new TextView(getContext());
		view.setText(title);
		view.setGravity(Gravity.CENTER);
		view.setTextSize(15);
		final int index = getChildCount();
		view.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(android.view.View v) {
				pager.setCurrentItem(index);
			}
		});
		addView(view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
	}

	/** Marks the page's title active. */
	public void setCurrentItem(int index) {
		for (int i = 0; i < getChildCount(); i++) {
			((TextView) getChildAt(i)).setTextColor(getResources().getColor(
					i == index ? R.color.swipe_tab_title_active : R.color.swipe_tab_title_normal));
		}
	}
}
