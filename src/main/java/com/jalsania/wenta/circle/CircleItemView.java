/*
 * Fills one row view from a circle topic. The constructor inflates the layout and looks up its
 * child views once, and setContent writes a topic's fields into them each time the view is bound.
 */
package com.jalsania.wenta.circle;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.education.b.tools.R;
import com.jalsania.wenta.network.entity.CircleTopic;
import com.jalsania.wenta.util.formulaanalysis.view.FormulaView;

import unnamed.CommonUtils;
import unnamed.ImageDisplayHelper;

/**
 * A circle topic: its author, time, text in the rich text markup, picture and comment count. The
 * topic lists show it as a row and the topic's detail as its header.
 */
public class CircleItemView extends LinearLayout {
	private ImageView avatarView;
	private TextView nameView;
	private TextView timeView;
	private FormulaView contentView;
	private ImageView imageView;
	private TextView commentCountView;

	public CircleItemView(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.view_circle_item, this);
		avatarView = (ImageView) findViewById(R.id.imageView_circle_item_avatar);
		nameView = (TextView) findViewById(R.id.textView_circle_item_name);
		timeView = (TextView) findViewById(R.id.textView_circle_item_time);
		contentView = (FormulaView) findViewById(R.id.formulaView_circle_item_content);
		imageView = (ImageView) findViewById(R.id.imageView_circle_item_image);
		commentCountView = (TextView) findViewById(R.id.textView_circle_item_comment_count);
	}

	/**
	 * The author's name and avatar are written only when the topic carries author info; the other
	 * fields are set every time.
	 */
	public void setContent(CircleTopic topic) {
		if (topic.uInfo != null) {
			nameView.setText(topic.uInfo.uName);
			ImageDisplayHelper.display(topic.uInfo.upicUrl, avatarView);
			// The avatar call through CommonUtils takes an Activity, so it is skipped when the
			// view was built with some other Context.
			if (getContext() instanceof Activity) {
				CommonUtils.showAvatar(topic.uInfo.uId, (Activity) getContext(), avatarView, true);
			}
		}
		timeView.setText(topic.submitTimeString);
		// A null content is passed as an empty string, so the formula view always gets text.
		contentView.setContent(topic.content == null ? "" : topic.content);
		// A null or empty picture URL hides the image with GONE, so the row keeps no space for it;
		// a URL shows the view again before loading into it.
		if (TextUtils.isEmpty(topic.imgUrl)) {
			imageView.setVisibility(View.GONE);
		} else {
			imageView.setVisibility(View.VISIBLE);
			ImageDisplayHelper.display(topic.imgUrl, imageView);
		}
		// The count goes through String.valueOf because setText with an int would be read as a
		// string resource id.
		commentCountView.setText(String.valueOf(topic.commentCount));
	}
}
