package com.jalsania.wenta.wendou;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.jalsania.wenta.network.entity.VirtualItem;

import unnamed.MyItemsBubbleClickListener;

/**
 * The bubble detail's "use" button: a tap makes the bubble the one the user's chat messages are
 * drawn in.
 */
public class MyItemsBubbleView extends TextView {
	public VirtualItem item;

	public MyItemsBubbleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnClickListener(new MyItemsBubbleClickListener(this));
	}
}
