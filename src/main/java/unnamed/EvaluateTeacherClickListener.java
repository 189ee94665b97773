/*
 * One click handler is shared by the three buttons of EvaluateTeacherDialog, which it tells apart
 * by view id. The solved button shows a confirm dialog the first time and records that in
 * PreferenceStore, so later presses submit at once. The unhelpful button opens
 * EvaluateTeacherActivity with the question id and answer id, and cancel falls through to the
 * default case. Every press ends by dismissing the dialog.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalsania.wenta.answer.teacher.EvaluateTeacherActivity;
import com.jalsania.wenta.network.entity.Question;
import com.education.b.tools.R;

final class EvaluateTeacherClickListener implements View.OnClickListener {
	
	private EvaluateTeacherDialog dialog;
	private final Question question;
	private final int answerId;
	
	EvaluateTeacherClickListener(final EvaluateTeacherDialog dialog, final Question question, final int answerId) {
		this.dialog = dialog;
		this.question = question;
		this.answerId = answerId;
	}
	
	@Override
	public void onClick(final View v) {
		switch (v.getId()) {
		case R.id.relativeLayout_evaluate_sloved:
			if(PreferenceStore.getInstance().getBoolean("key_has_show_evaluate_teacher_dialog", false)) {
				this.dialog.submitSolved();
			} else {
				this.dialog.showConfirmSolvedDialog();
				// The flag is stored as soon as the confirm dialog is shown, whatever the user
				// then picks in it.
				PreferenceStore.getInstance().putBoolean("key_has_show_evaluate_teacher_dialog", true);
			}
			break;
		case R.id.relativeLayout_ungeilivable:
			// 评价老师没用
			Analytics.onEvent(this.dialog.context, "2504", "");
			Intent intent = new Intent(this.dialog.context, EvaluateTeacherActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("KEY_QUESTION_ID", this.question.id);
			intent.putExtra("KEY_ANSWER_ID", this.answerId);
			this.dialog.context.startActivity(intent);
			break;
		default:
			break;
		}
		this.dialog.dismissDialog();
	}
}
