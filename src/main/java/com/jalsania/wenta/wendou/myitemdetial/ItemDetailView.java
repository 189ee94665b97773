package com.jalsania.wenta.wendou.myitemdetial;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalsania.wenta.network.entity.VirtualItem;
import com.jalsania.wenta.wendou.MyItemsBubbleView;
import com.jalsania.wenta.wendou.VirtualItemsView;
import com.jalsania.wenta.wendou.purchase.PurchaseSuperCardView;
import com.education.b.tools.R;

import unnamed.PurchaseListener;

/**
 * A virtual item's detail in its popup: the super card's, with a button to buy more, or a chat
 * bubble's, with a button to use it.
 */
public class ItemDetailView extends LinearLayout implements View.OnClickListener, PurchaseListener {
	private VirtualItem item;
	private PopupWindow purchasePopup;

	public ItemDetailView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setItem(VirtualItem item) {
		this.item = item;
		VirtualItemsView.showItem(this, item);
		((TextView) findViewById(R.id.textView_item_detail_description)).setText(item.description);
		MyItemsBubbleView useView = (MyItemsBubbleView) findViewById(R.id.myItemsBubbleView_item_detail_use);
		if (useView != null) {
			useView.item = item;
		}
		View buyButton = findViewById(R.id.button_item_detail_buy);
		if (buyButton != null) {
			buyButton.setOnClickListener(this);
		}
	}

	/**
	 * The buy button: the purchase view opens over the detail.
	 */
	@Override
	public void onClick(View view) {
		PurchaseSuperCardView purchaseView = (PurchaseSuperCardView) LayoutInflater.from(getContext()).inflate(
				R.layout.popup_window_purchase_super_card, null);
		purchaseView.setItem(item, this);
		purchasePopup = new PopupWindow(purchaseView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		purchasePopup.setFocusable(true);
		purchasePopup.showAtLocation(this, Gravity.CENTER, 0, 0);
	}

	/**
	 * The purchase view closed: the detail shows the count it left.
	 */
	@Override
	public void onClose() {
		purchasePopup.dismiss();
		setItem(item);
	}
}
