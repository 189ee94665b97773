package com.jalsania.wenta.user.messagebox;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A header over the message list (MsgHeaderFactory): the tip, or the reminder to adopt an answer.
 */
public class MsgHeaderView extends LinearLayout {

	public MsgHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
