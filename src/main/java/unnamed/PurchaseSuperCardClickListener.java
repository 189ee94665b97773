/*
 * Routes clicks inside a super card purchase view by view id: buy starts a purchase request, the
 * notice text opens the item notice, and close notifies the view's listener.
 */
package unnamed;

import android.view.View;

import com.jalsania.wenta.wendou.purchase.PurchaseSuperCardView;
import com.education.b.tools.R;

public final class PurchaseSuperCardClickListener implements View.OnClickListener {
	private PurchaseSuperCardView purchaseView;
	
	public PurchaseSuperCardClickListener(PurchaseSuperCardView view) {
		purchaseView = view;
	}
	
	@Override
	public final void onClick(View view) {
		switch(view.getId()) {
		case R.id.button_buy_item_buy:
			// The button switches to the buying text and is disabled before the request goes out,
			// so further taps cannot send a second purchase; PurchaseCallback receives the view to
			// update it afterward.
			purchaseView.buyButton.setText(R.string.wendou_store_buying);
			purchaseView.buyButton.setEnabled(false);
			NetworkRequests.buyItem(new ShoppingTask("shopping", purchaseView.getContext(), R.string.wendou_store_buying), purchaseView.itemId, purchaseView.itemType, new PurchaseCallback(purchaseView));
			break;
		case R.id.textView_buy_item_notice:
			CommonUtils.showItemNotice(purchaseView.getContext());
			break;
		case R.id.button_buy_item_close:
			// The close listener is optional; without one, close does nothing here.
			if (purchaseView.listener != null) {
				purchaseView.listener.onClose();
			}
			break;
		default:
			break;
		}
	}
}
