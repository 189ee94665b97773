/*
 * A centred text view at least 44dp tall, whose background and text colour come from selectors, so
 * its look follows the view's selected state. setContent only sets the text.
 */
package com.jalsania.wenta.util.voicerecognizer.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.education.b.tools.R;

import unnamed.CommonUtils;

/**
 * One language in the language dialog; the selected one stands out.
 */
public class LanguageSelectItem extends TextView {

	public LanguageSelectItem(Context context) {
		super(context);
		setGravity(Gravity.CENTER);
		setMinHeight(CommonUtils.dpToPx(44));
		setBackgroundResource(R.drawable.selector_language_item);
		setTextColor(getResources().getColorStateList(R.color.selector_language_item_text));
	}

	public void setContent(String content) {
		setText(content);
	}
}
