/*
 * Click listener that dismisses the shop item popup's window; the popup must already have created
 * that window.
 */
package unnamed;

import android.view.View;

/**
 * The item detail's close button.
 */
public final class ItemDetailCloseListener implements View.OnClickListener {
	private ShopItemPopup popup;

	public ItemDetailCloseListener(ShopItemPopup popup) {
		this.popup = popup;
	}

	@Override
	public final void onClick(View view) {
		popup.popupWindow.dismiss();
	}
}
