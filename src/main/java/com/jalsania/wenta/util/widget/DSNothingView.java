package com.jalsania.wenta.util.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.education.b.tools.R;

/**
 * The one row of an empty list: a grey hint in the middle.
 */
public class DSNothingView extends TextView {

	public DSNothingView(Context context) {
		super(context);
		int padding = (int) (48 * getResources().getDisplayMetrics().density);
		setPadding(padding / 2, padding, padding / 2, padding);
		setGravity(Gravity.CENTER);
		setTextColor(getResources().getColor(R.color.gray));
		setTextSize(15);
	}
}
