package com.jalsania.wenta.util.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.IndicatorStyle;

/**
 * A column of tabs, one selected at a time, as the category popups show their grades. A tap
 * selects its tab and tells the listener the tab's index.
 */
public class Indicator extends LinearLayout implements View.OnClickListener {

	/** Hears the tab the user selects. */
	public interface OnIndicatorListener {
		void onIndicatorSelected(int index);
	}

	private OnIndicatorListener listener;
	private int selection;

	public Indicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	/**
	 * One tab per title, drawn as the style says (its colours and backgrounds are resource ids),
	 * with the tab at selection selected.
	 */
	public void setup(String[] titles, IndicatorStyle style, int selection) {
		removeAllViews();
		setBackgroundResource(style.background);
		for (int i = 0; i < titles.length; i++) {
			TextView tab = new TextView(getContext());
			tab.setText(titles[i]);
			tab.setGravity(Gravity.CENTER);
			tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, style.textSize);
			tab.setTextColor(getResources().getColorStateList(style.textColor));
			tab.setBackgroundResource(style.tabBackground);
			tab.setTag(i);
			tab.setOnClickListener(this);
			addView(tab, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		}
		setSelection(selection);
	}

	public void setSelection(int selection) {
		this.selection = selection;
		refresh();
	}

	public int getSelection() {
		return selection;
	}

	/** Marks the selected tab. */
	public void refresh() {
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setSelected(i == selection);
		}
	}

	public void setOnIndicatorSelectListener(OnIndicatorListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View tab) {
		setSelection((Integer) tab.getTag());
		if (listener != null) {
			listener.onIndicatorSelected(selection);
		}
	}
}
