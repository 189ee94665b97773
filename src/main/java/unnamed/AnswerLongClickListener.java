/*
 * Handles a long press on an answer's content block by offering a copy popup for its formula
 * content, but only to the answer's author or the question's owner. It acts only when the pressed
 * view is a LinearLayout and only after finding the FormulaView inside it. It returns false in
 * every branch, so the press is never reported as consumed.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.jalsania.wenta.network.entity.Answer;
import com.jalsania.wenta.util.formulaanalysis.view.FormulaView;
import com.education.b.tools.R;

final class AnswerLongClickListener implements View.OnLongClickListener {
	
	private AnswerListAdapter2 adapter;
	private final Answer answer;
	
	AnswerLongClickListener(final AnswerListAdapter2 adapter, final Answer answer) {
		this.adapter = adapter;
		this.answer = answer;
	}
	
	@Override
	public boolean onLongClick(final View view) {
		if(!(view instanceof LinearLayout)) {
			return false;
		}
		final FormulaView contentView = (FormulaView) view
				.findViewById(R.id.textView_item_answer_content);
		if(contentView != null && UserManager.getInstance().getUser() != null
				&& (this.answer.uId.equals(UserManager.getInstance().getUser().uId)
				|| this.adapter.question.uId.equals(UserManager.getInstance().getUser().uId))) {
			new CopyPopup(this.adapter.context, contentView.getContent()).show(view);
		}
		return false;
	}
}
