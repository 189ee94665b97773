package com.jalsania.wenta.wendou.purchase;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsania.wenta.network.entity.VirtualItem;
import com.education.b.tools.R;

import unnamed.PurchaseListener;
import unnamed.PurchaseSuperCardClickListener;
import unnamed.UserManager;

/**
 * Buys super cards with the user's wendou: the price, the cards held and the balance, the buy
 * button, the purchase notice and the close button, which tells the listener.
 */
public class PurchaseSuperCardView extends LinearLayout {
	public TextView buyButton;
	public int itemId;
	public int itemType;
	public PurchaseListener listener;
	public VirtualItem item;

	public PurchaseSuperCardView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		buyButton = (TextView) findViewById(R.id.button_buy_item_buy);
		PurchaseSuperCardClickListener clickListener = new PurchaseSuperCardClickListener(this);
		buyButton.setOnClickListener(clickListener);
		findViewById(R.id.textView_buy_item_notice).setOnClickListener(clickListener);
		findViewById(R.id.button_buy_item_close).setOnClickListener(clickListener);
	}

	public void setItem(VirtualItem item, PurchaseListener listener) {
		this.item = item;
		this.listener = listener;
		itemId = item.getItemId();
		itemType = item.getItemTypeId();
		((TextView) findViewById(R.id.textView_buy_item_price)).setText(
				getContext().getString(R.string.text_buy_item_price, item.price));
		showCount();
	}

	/**
	 * The cards held and the wendou left, as the last purchase left them.
	 */
	public void showCount() {
		((TextView) findViewById(R.id.textView_buy_item_count)).setText(getContext().getString(
				R.string.text_buy_item_count, item.count, UserManager.getInstance().getUser().wendou));
	}
}
