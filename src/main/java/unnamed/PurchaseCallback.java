package unnamed;

import android.widget.Toast;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.network.entity.PurchaseBean;
import com.jalsania.wenta.wendou.purchase.PurchaseSuperCardView;
import com.education.b.tools.R;

/**
 * The purchase's answer: the card is added and the wendou taken, or the refusal was toasted by the
 * request; either way the buy button works again.
 */
public final class PurchaseCallback extends RequestCallback {
	private PurchaseSuperCardView view;

	public PurchaseCallback(PurchaseSuperCardView view) {
		this.view = view;
	}

	@Override
	public final void onSuccess(XNetTag tag, String body, XNetResponse response) {
		PurchaseBean.Purchase purchase = ((PurchaseBean) response).value;
		UserManager.getInstance().getUser().wendou = purchase.wendou;
		view.item.count = purchase.count;
		view.showCount();
		Toast.makeText(view.getContext(), R.string.text_buy_item_success, Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void onFinish(XNetTag tag) {
		view.buyButton.setText(R.string.text_buy_item_buy);
		view.buyButton.setEnabled(true);
	}
}
