package com.jalsania.wenta.circle.detail;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalsania.wenta.network.entity.CircleComment;

import unnamed.CommonUtils;

/**
 * The reply bar under a topic: the input, and the floor being replied to, if any. After a send
 * the input is cleared and the floor forgotten.
 */
public final class CircleReplyBar {
	final EditText input;
	private final TextView targetView;

	CircleReplyBar(EditText input, TextView targetView) {
		this.input = input;
		this.targetView = targetView;
	}

	/** Shows the floor the next reply goes to. */
	void setTarget(CircleComment comment) {
		targetView.setText(targetView.getContext().getString(com.education.b.tools.R.string.text_circle_reply_floor,
				comment.floorNum));
		targetView.setVisibility(View.VISIBLE);
		input.requestFocus();
	}

	/** Clears the input. */
	public void clearInput() {
		input.setText(null);
	}

	/** Forgets the floor replied to and closes the keyboard. */
	public void clearTarget() {
		targetView.setVisibility(View.GONE);
		CommonUtils.hideSoftInput(input, true);
	}
}
