/*
 * Sends clicks from a real items view to its static handlers: share text to the share handler, the
 * item view itself to the item handler.
 */
package unnamed;

import android.view.View;

import com.jalsania.wenta.wendou.RealItemsView;
import com.education.b.tools.R;

public final class RealItemsClickListener implements View.OnClickListener {
	private RealItemsView itemsView;
	
	public RealItemsClickListener(RealItemsView view) {
		itemsView = view;
	}

	@Override
	public final void onClick(View view) {
		switch(view.getId()) {
		case R.id.textView_real_item_share:
			RealItemsView.handleShareClick(itemsView);
			break;
		// After the item handler runs, control falls into default, which does nothing more.
		case R.id.realItemsView:
			RealItemsView.handleItemClick(itemsView);
		default:
		}
	}
}
