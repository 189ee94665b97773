package com.jalsania.wenta.comment;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import com.jalsania.wenta.input.InputView;

import unnamed.CommonUtils;

public class CommentInputView extends InputView {
	private Bitmap cameraBitmap;

	public CommentInputView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** After a send: the reply goes to nobody in particular again. */
	public void resetReplyHint() {
		InputView.getEditText(this).setHint(com.education.b.tools.R.string.text_comment_hint);
	}

	/** Puts the keyboard away. */
	public void hideKeyboard() {
		CommonUtils.setEditable(InputView.getEditText(this), false);
	}

	/** Opens the text to be edited, with the picture set by setCameraBitmap. */
	public void editContent() {
		edit(InputView.getEditText(this).getText().toString());
		if (cameraBitmap != null) {
			setPhoto(cameraBitmap);
		}
	}

	public void setContent(String content) {
		InputView.getEditText(this).setText(content == null ? "" : content);
	}

	public void setCameraBitmap(Bitmap bitmap) {
		cameraBitmap = bitmap;
	}
}
