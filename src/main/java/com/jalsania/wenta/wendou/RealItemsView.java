package com.jalsania.wenta.wendou;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.jalsania.wenta.network.entity.RealItem;
import com.jalsania.wenta.wendou.myitemdetial.RealItemDetailView;
import com.education.b.tools.R;

import unnamed.RealItemsClickListener;

/**
 * A row of the user's real things: picture, name, delivery state and the time bought. A tap opens
 * the detail; the share link shares the thing.
 */
public class RealItemsView extends LinearLayout {
	private RealItem item;

	public RealItemsView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		RealItemsClickListener listener = new RealItemsClickListener(this);
		setOnClickListener(listener);
		findViewById(R.id.textView_real_item_share).setOnClickListener(listener);
	}

	public void setRealItem(RealItem item) {
		this.item = item;
		RealItemDetailView.showItem(this, item);
	}

	public static void handleShareClick(RealItemsView view) {
		RealItemDetailView.shareItem(view.getContext(), view.item);
	}

	/**
	 * The detail opens full screen over the list; a tap beside it or back closes it.
	 */
	public static void handleItemClick(RealItemsView view) {
		RealItemDetailView detailView = (RealItemDetailView) LayoutInflater.from(view.getContext()).inflate(
				R.layout.popup_window_item_detail_real, null);
		detailView.setRealItem(view.item);
		final PopupWindow popup = new PopupWindow(detailView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		popup.setFocusable(true);
		detailView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popup.dismiss();
			}
		});
		popup.showAtLocation(view, Gravity.CENTER, 0, 0);
	}
}
