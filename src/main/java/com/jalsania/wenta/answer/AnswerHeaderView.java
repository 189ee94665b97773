package com.jalsania.wenta.answer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The question at the top of the answer screen (its part fills it); its question text copies on a
 * long press through QuestionFormulaLongClickListener.
 */
public class AnswerHeaderView extends LinearLayout {

	public AnswerHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
