/*
 * Sends share and feedback clicks in a real item detail view to that view's static handlers,
 * passing the view along.
 */
package unnamed;

import android.view.View;

import com.jalsania.wenta.wendou.myitemdetial.RealItemDetailView;
import com.education.b.tools.R;

public final class RealItemDetailClickListener implements View.OnClickListener {
	private RealItemDetailView detailView;
	
	public RealItemDetailClickListener(RealItemDetailView view) {
		detailView = view;
	}

	@Override
	public final void onClick(View view) {
		// Only the two known ids act; any other id is ignored.
		switch(view.getId()) {
		case R.id.button_buy_item_share:
			RealItemDetailView.handleShareClick(detailView);
			break;
		case R.id.textView_buy_item_feedback:
			RealItemDetailView.handleFeedbackClick(detailView);
			break;
		default:
			break;
		}
	}
}
