/*
 * Holds a virtual item's detail popup; the constructor keeps only the activity and the item, so
 * detailView and popupWindow must be set before the key listener runs.
 */
package unnamed;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.jalsania.wenta.network.entity.VirtualItem;
import com.jalsania.wenta.wendou.myitemdetial.ItemDetailView;

/**
 * A virtual item's full-screen detail popup; VirtualItemClickListener builds and shows it. Back
 * closes it.
 */
public final class ShopItemPopup {
	Activity activity;
	VirtualItem item;
	ItemDetailView detailView;
	PopupWindow popupWindow;
	View.OnKeyListener keyListener = new View.OnKeyListener() {
		@Override
		public boolean onKey(View view, int keyCode, KeyEvent event) {
			// Acts only on release, so one Back press dismisses once; returning true consumes
			// Back, and other keys pass on.
			if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
				popupWindow.dismiss();
				return true;
			}
			return false;
		}
	};

	public ShopItemPopup(Activity activity, VirtualItem item) {
		this.activity = activity;
		this.item = item;
	}
}
