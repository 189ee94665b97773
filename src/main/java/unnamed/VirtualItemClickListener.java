/*
 * Opens a full-screen popup with the details of the clicked virtual item. The layout is chosen by
 * item type, then the popup is configured, bound to the item, wired for close and key handling,
 * and centered over the activity content.
 */
package unnamed;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.jalsania.wenta.wendou.VirtualItemsView;
import com.jalsania.wenta.wendou.myitemdetial.ItemDetailView;
import com.education.b.tools.R;

public final class VirtualItemClickListener implements View.OnClickListener {
	private VirtualItemsView itemsView;
	
	public VirtualItemClickListener(VirtualItemsView view) {
		itemsView = view;
	}

	@Override
	public final void onClick(View view) {
		// The view's context is cast to Activity, so the view must live in an Activity or this
		// throws.
		ShopItemPopup popup = new ShopItemPopup((Activity)itemsView.getContext(), itemsView.item);
		LayoutInflater inflater = LayoutInflater.from(popup.activity);
		// Type 3 gets the super card layout; 4 and every other type, say 7, get the bubble layout.
		switch(popup.item.getItemTypeId()) {
		case 3:
			popup.detailView = (ItemDetailView)inflater.inflate(R.layout.popup_window_item_detail_super_card, null);
			break;
		case 4:
		default:
			popup.detailView = (ItemDetailView)inflater.inflate(R.layout.popup_window_item_detail_bubble, null);
			break;
		}
		// Match-parent sizes make the popup cover the whole window.
		popup.popupWindow = new PopupWindow(popup.detailView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		popup.popupWindow.setAnimationStyle(R.style.popup_window_background_fade_in_fade_out);
		// A focusable popup receives key events, which the key listener set below on the detail
		// view relies on.
		popup.popupWindow.setFocusable(true);
		popup.popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		popup.detailView.setItem(popup.item);
		popup.detailView.setOnKeyListener(popup.keyListener);
		// The close button must exist in both layouts, or findViewById returns null and this
		// throws.
		popup.detailView.findViewById(R.id.button_buy_item_close).setOnClickListener(new ItemDetailCloseListener(popup));
		// Anchored to the content root, so the popup is centered at offset 0,0 within the
		// activity's window.
		popup.popupWindow.showAtLocation((View) popup.activity.findViewById(android.R.id.content), Gravity.CENTER, 0, 0);
	}
}
