package unnamed;

import android.widget.Toast;

import com.education.b.tools.R;
import com.jalsania.mobile.library.xnet.tag.XNetTag;

/**
 * The evaluation was taken: the question counts as appraised, and a toast thanks the asker.
 */
final class EvaluateCallback extends RequestCallback {
	private final EvaluateTeacherDialog dialog;

	EvaluateCallback(EvaluateTeacherDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onSuccess(XNetTag tag, String body, XNetResponse response) {
		dialog.question.appraise = 2;
		ToastUtil.show(R.string.text_evaluate_success, Toast.LENGTH_SHORT);
	}
}
