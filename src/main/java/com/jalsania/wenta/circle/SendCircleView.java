package com.jalsania.wenta.circle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The form of a new topic (text, picture, send): while it is being sent nothing in it can be
 * changed.
 */
public class SendCircleView extends LinearLayout {

	public SendCircleView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** sending locks the form; false makes it editable again. */
	public void setSending(boolean sending) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.setEnabled(!sending);
		}
	}
}
