package com.jalsania.wenta.util.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.education.b.tools.R;

import unnamed.PreferenceStore;

/**
 * A tip bar over a screen, tapped as a whole; its close mark hides it for good, remembered under
 * the tip's key.
 */
public class TopTipView extends LinearLayout implements View.OnClickListener {

	private final TextView textView;
	private String tipKey;

	public TopTipView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER_VERTICAL);
		int padding = (int) (10 * getResources().getDisplayMetrics().density);
		textView = new TextView(context);
		textView.setTextColor(getResources().getColor(R.color.text_dark));
		textView.setPadding(padding, padding, padding, padding);
		addView(textView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		TextView closeView = new TextView(context);
		closeView.setText("\u00d7");
		closeView.setTextSize(20);
		closeView.setPadding(padding, 0, padding, 0);
		closeView.setOnClickListener(this);
		addView(closeView);
	}

	public void setTipKey(String tipKey) {
		this.tipKey = tipKey;
	}

	public boolean isDismissed() {
		return PreferenceStore.getInstance().getBoolean(tipKey, false);
	}

	public void setText(int resId) {
		textView.setText(resId);
	}

	@Override
	public void onClick(View closeView) {
		PreferenceStore.getInstance().putBoolean(tipKey, true);
		setVisibility(View.GONE);
	}

	/** Style 1 is the yellow notice bar; others keep the plain look. */
	public void setTipStyle(int style) {
		setBackgroundResource(style == 1 ? R.color.yellow_tip : 0);
	}

	/** Hides the tip for this time only; it shows again until its close mark is tapped. */
	public void hide() {
		setVisibility(View.GONE);
	}
}
