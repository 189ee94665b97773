package unnamed;

import android.widget.Toast;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.network.entity.EosResultBean;
import com.education.b.tools.R;

final class CollectResultCallback2 extends RequestCallback {

	private PsearchResultDetailPopup owner;
	private final EosResultBean.OcrResult result;

	CollectResultCallback2(PsearchResultDetailPopup owner,
			EosResultBean.OcrResult result) {
		this.owner = owner;
		this.result = result;
	}

	@Override
	public final void onSuccess(XNetTag tag, String body, XNetResponse response) {
		// The new state is the inverse of the item's, as the request asked; the button changes
		// only while this item is still the page shown.
		boolean isCollected = !result.getData().getCollected();

		if (OcrResultManager.getInstance().getCurrentResult() == result) owner.updateCollectState(isCollected);
		result.getData().setCollected(isCollected);
		ToastUtil.show(
				isCollected ? owner.context
						.getResources()
						.getString(
								R.string.psearch_result_detail_collect_success)
						: owner.context
								.getResources()
								.getString(
										R.string.psearch_result_detail_remove_collected_success),
				Toast.LENGTH_SHORT);
		super.onSuccess(tag, body, response);

		owner.collecting = false;
	}
}
