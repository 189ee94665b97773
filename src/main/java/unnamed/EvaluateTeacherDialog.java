/*
 * Dialog offering solved, unhelpful and cancel choices for one answer or teacher, with a single
 * EvaluateTeacherClickListener handling all three. BaseDialog is expected to call inflateContent
 * and bindViews, which fill the three view fields. The solved path either submits directly through
 * submitSolved or first goes through showConfirmSolvedDialog. targetId is passed on as the answer
 * id, and isTeacherEvaluation chooses which request submitSolved sends.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.jalsania.wenta.network.entity.Question;
import com.education.b.tools.R;

public final class EvaluateTeacherDialog extends BaseDialog {
	
	private View solvedView;
	private View unhelpfulView;
	private View cancelView;
	
	Question question;
	int targetId;
	boolean isTeacherEvaluation;
	
	public EvaluateTeacherDialog(final Context context, final Question question, final int targetId, final boolean isTeacherEvaluation) {
		super(context);
		this.question = question;
		this.targetId = targetId;
		this.isTeacherEvaluation = isTeacherEvaluation;
		// The view fields are used right after super(context), so BaseDialog's constructor must
		// already have called bindViews, or these calls would fail on null.
		final EvaluateTeacherClickListener clickListener = new EvaluateTeacherClickListener(this, question, targetId);
		this.cancelView.setOnClickListener(clickListener);
		this.solvedView.setOnClickListener(clickListener);
		this.unhelpfulView.setOnClickListener(clickListener);
	}
	
	// 评价老师有用
	void submitSolved() {
		Analytics.onEvent(this.context, "2503", "");
		final BindingRelationShipsRequest tag = new BindingRelationShipsRequest("EVALUATE_TEACHER", this.context);
		final EvaluateCallback callback = new EvaluateCallback(this);
		// A teacher evaluation sends only the question id and target id; an answer evaluation also
		// sends two fixed extra arguments.
		if(this.isTeacherEvaluation) {
			NetworkRequests.evaluateTeacher(tag, callback,
					this.question.id, this.targetId);
		} else {
			NetworkRequests.evaluateAnswer(tag, callback,
					this.question.id, this.targetId, "1", "");
		}
		// The tip state is reset as soon as the request is sent, not when EvaluateCallback reports
		// back.
		TipManager.setState(0);
	}
	
	@Override
	protected View inflateContent(final LayoutInflater layoutInflater) {
		return LayoutInflater.from(this.context).inflate(R.layout.dialog_evaluate_teacher, null);
	}
	
	@Override
	protected void bindViews(final View rootView) {
		this.solvedView = rootView.findViewById(R.id.relativeLayout_evaluate_sloved);
		this.unhelpfulView = rootView.findViewById(R.id.relativeLayout_ungeilivable);
		this.cancelView = rootView.findViewById(R.id.relativeLayout_cancel);
		
	}
	
	void showConfirmSolvedDialog() {
		final ConfirmSolvedListener listener = new ConfirmSolvedListener(this);
		final ConfirmDialog confirmDialog = new ConfirmDialog(this.context, listener,
						R.string.text_question_confirm_solved);
		confirmDialog.setCancelTextRes(R.string.text_question_confirm_solved_confirm);
		confirmDialog.setConfirmTextRes(R.string.text_question_confirm_solved_cancel);
		confirmDialog.show();
	}
	
}
