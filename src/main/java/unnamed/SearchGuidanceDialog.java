/*
 * Search guide dialog built on BaseDialog. It supplies the dialog_search_guide layout as content
 * and wires the mViewCancel view to a GuidanceCancelClickListener holding this dialog.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.education.b.tools.R;

/**
 * 搜索引导dialog
 */
public final class SearchGuidanceDialog extends BaseDialog{

	public SearchGuidanceDialog(Context context) {
		super(context);
		Log.i("GuidanceDialog", "GuidanceDialog");
	}

	@Override
	protected View inflateContent(LayoutInflater inflater) {
		return inflater.inflate(R.layout.dialog_search_guide, null);
	}

	@Override
	protected void bindViews(View dialogLayout) {
		dialogLayout.findViewById(R.id.mViewCancel).setOnClickListener(new GuidanceCancelClickListener(this));
	}
}
