package com.jalsania.wenta.wendou.myitemdetial;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsania.wenta.network.entity.RealItem;
import com.jalsania.wenta.setting.detail.FeedBackActivity;
import com.jalsania.wenta.setting.detail.ShareViaAppActivity;
import com.education.b.tools.R;

import unnamed.ImageDisplayHelper;
import unnamed.RealItemDetailClickListener;
import unnamed.ShareContainer;
import unnamed.ShareContent;

/**
 * A real thing's detail: its picture, name, description, delivery state and time, with a share
 * button and a link to the feedback page for delivery questions.
 */
public class RealItemDetailView extends LinearLayout {
	private RealItem item;

	public RealItemDetailView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		RealItemDetailClickListener listener = new RealItemDetailClickListener(this);
		findViewById(R.id.button_buy_item_share).setOnClickListener(listener);
		findViewById(R.id.textView_buy_item_feedback).setOnClickListener(listener);
	}

	public void setRealItem(RealItem item) {
		this.item = item;
		showItem(this, item);
		((TextView) findViewById(R.id.textView_item_detail_description)).setText(item.description);
	}

	/**
	 * Fills the picture, name, state and time views under view: the same ids serve the row and
	 * the detail.
	 */
	public static void showItem(View view, RealItem item) {
		ImageDisplayHelper.display(item.imgUrl, (ImageView) view.findViewById(R.id.imageView_real_item));
		((TextView) view.findViewById(R.id.textView_real_item_name)).setText(item.name);
		((TextView) view.findViewById(R.id.textView_real_item_state)).setText(item.state);
		((TextView) view.findViewById(R.id.textView_real_item_time)).setText(item.time);
	}

	/**
	 * Opens the share screen with a word about the thing got for wendou.
	 */
	public static void shareItem(Context context, RealItem item) {
		ShareContent content = new ShareContent();
		content.setText(context.getString(R.string.text_real_item_share_content, item.name,
				context.getString(R.string.text_share_app_link)));
		ShareContainer container = new ShareContainer();
		container.addContent(content);
		Intent intent = new Intent(context, ShareViaAppActivity.class);
		intent.putExtra("KEY_SHARE_DATA_CONTAINER", container);
		intent.putExtra("KEY_TITLE_BUTTON_BACK_TEXT", context.getString(R.string.text_my_items));
		context.startActivity(intent);
	}

	public static void handleShareClick(RealItemDetailView view) {
		shareItem(view.getContext(), view.item);
	}

	public static void handleFeedbackClick(RealItemDetailView view) {
		view.getContext().startActivity(new Intent(view.getContext(), FeedBackActivity.class));
	}
}
