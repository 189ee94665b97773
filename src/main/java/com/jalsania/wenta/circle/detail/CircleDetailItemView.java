/*
 * Shows one floor of a topic in an inflated row layout whose child views the constructor keeps.
 * setContent fills them from one CircleComment; it hides the quote line when no floor is quoted
 * and hides the picture when there is no image URL. The quote line is a single clickable span, a
 * CircleQuoteClickListener given this view and the comment. getQuoteListener gives code outside
 * the class the listener stored by setOnCircleDetailItemClickListener. setItemBackground only
 * shows or hides the divider under the row.
 */
package com.jalsania.wenta.circle.detail;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.education.b.tools.R;
import com.jalsania.wenta.network.entity.CircleComment;
import com.jalsania.wenta.util.formulaanalysis.view.FormulaView;

import unnamed.CircleDetailItemClickListener;
import unnamed.CircleQuoteClickListener;
import unnamed.CommonUtils;
import unnamed.ImageDisplayHelper;

/**
 * A floor of a topic: author, floor number, time, the link to the floor it replies to, its text in
 * the rich text markup and its picture.
 */
public class CircleDetailItemView extends LinearLayout {
	private ImageView avatarView;
	private TextView nameView;
	private TextView floorView;
	private TextView timeView;
	private TextView quoteView;
	private FormulaView contentView;
	private ImageView imageView;
	private View divider;
	private CircleDetailItemClickListener itemClickListener;

	public CircleDetailItemView(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.view_circle_detail_item, this);
		avatarView = (ImageView) findViewById(R.id.imageView_circle_detail_item_avatar);
		nameView = (TextView) findViewById(R.id.textView_circle_detail_item_name);
		floorView = (TextView) findViewById(R.id.textView_circle_detail_item_floor);
		timeView = (TextView) findViewById(R.id.textView_circle_detail_item_time);
		quoteView = (TextView) findViewById(R.id.textView_circle_detail_item_quote);
		contentView = (FormulaView) findViewById(R.id.formulaView_circle_detail_item_content);
		imageView = (ImageView) findViewById(R.id.imageView_circle_detail_item_image);
		divider = findViewById(R.id.view_circle_detail_item_divider);
		// Without this movement method the click span put on the quote line in setContent would
		// not receive taps.
		quoteView.setMovementMethod(LinkMovementMethod.getInstance());
	}

	public static CircleDetailItemClickListener getQuoteListener(CircleDetailItemView view) {
		return view.itemClickListener;
	}

	/**
	 * 0 the first row, 1 a middle one, 2 the last, 4 the only row: rows but the last and the only
	 * one end in a divider.
	 */
	public void setItemBackground(int position) {
		// Only 2 and 4 hide the divider; any other value shows it, so 0 and 1 end in a divider.
		divider.setVisibility(position == 2 || position == 4 ? View.GONE : View.VISIBLE);
	}

	public void setOnCircleDetailItemClickListener(CircleDetailItemClickListener listener) {
		this.itemClickListener = listener;
	}

	public void setContent(CircleComment comment) {
		// With no user info the name and avatar are not touched, so they keep whatever they last
		// showed.
		if (comment.uInfo != null) {
			nameView.setText(comment.uInfo.uName);
			ImageDisplayHelper.display(comment.uInfo.upicUrl, avatarView);
			// showAvatar needs an Activity; with any other context the avatar picture is still
			// loaded but this call is skipped.
			if (getContext() instanceof Activity) {
				CommonUtils.showAvatar(comment.uInfo.uId, (Activity) getContext(), avatarView, true);
			}
		}
		floorView.setText(getContext().getString(R.string.text_circle_floor_num, comment.floorNum));
		timeView.setText(comment.submitTimeString);
		// A null or empty quotedCmmId means the floor quotes nothing, and the line is hidden.
		if (TextUtils.isEmpty(comment.quotedCmmId)) {
			quoteView.setVisibility(View.GONE);
		} else {
			SpannableString quote = new SpannableString(
					getContext().getString(R.string.text_circle_reply_floor, comment.quotedFloorNum));
			// The span covers the whole text, from 0 to its length, so a tap anywhere on the line
			// reaches the listener.
			quote.setSpan(new CircleQuoteClickListener(this, comment), 0, quote.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			quoteView.setText(quote);
			// The line is made visible again because an earlier comment may have hidden it.
			quoteView.setVisibility(View.VISIBLE);
		}
		// Null content is passed on as an empty string.
		contentView.setContent(comment.content == null ? "" : comment.content);
		// The picture is hidden when imgUrl is null or empty, and shown again otherwise.
		if (TextUtils.isEmpty(comment.imgUrl)) {
			imageView.setVisibility(View.GONE);
		} else {
			imageView.setVisibility(View.VISIBLE);
			ImageDisplayHelper.display(comment.imgUrl, imageView);
		}
	}
}
