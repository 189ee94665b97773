package unnamed;

import android.widget.Toast;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.network.entity.EosResultBean;
import com.education.b.tools.R;

/**
 * Applies a successful collect toggle to the popup button and to the OCR item.
 */
final class CollectResultCallback extends RequestCallback {
	private PsearchResultDetailPopup owner;
	private final EosResultBean.OcrResult ocr;

	CollectResultCallback(PsearchResultDetailPopup owner, EosResultBean.OcrResult ocr) {
		this.owner = owner;
		this.ocr = ocr;
	}

	@Override
	public final void onSuccess(XNetTag tag, String body,
			XNetResponse response) {
		// The new state is the inverse of the item's, as the request asked; the button changes
		// only while this item is still the page shown.
		boolean isCollected = !ocr.getData().getCollected();
		if (OcrResultManager.getInstance().getCurrentResult() == ocr) this.owner.updateCollectState(isCollected); // 切换按钮状态
		// Keeps the item in step, so its page shows the same state when paged back to.
		ocr.getData().setCollected(isCollected);
		String str = (isCollected ? this.owner.context.getResources().getString(R.string.psearch_result_detail_collect_success) : this.owner.context.getResources().getString(R.string.psearch_result_detail_remove_collected_success));
		ToastUtil.show(str, Toast.LENGTH_SHORT);
		super.onSuccess(tag, body, response);

		// Reset only after the toast and super.onSuccess have run.
		this.owner.collecting = false; // 重置收藏状态
		
	}
}
