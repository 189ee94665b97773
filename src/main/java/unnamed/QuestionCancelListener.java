/*
 * When the dialog is cancelled, re-enables clicks on the QuestionActivity through its static
 * enableClick and shows a short cancelled toast.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.Toast;

import com.jalsania.wenta.question.QuestionActivity;
import com.education.b.tools.R;

public final class QuestionCancelListener implements DialogInterface.OnCancelListener {
	private QuestionActivity activity;
	
	public QuestionCancelListener(QuestionActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onCancel(DialogInterface dialog) {
		QuestionActivity.enableClick(activity, true);
		Toast.makeText(activity, R.string.text_cancel_send, Toast.LENGTH_SHORT).show();
	}
}
