package com.jalsania.wenta.util.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A question of the question bank with its solution (its part fills it); its question text copies
 * on a long press through QuestionLongClickListener.
 */
public class SysQuestionDetailView extends LinearLayout {
	public Context context;

	public SysQuestionDetailView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}
}
