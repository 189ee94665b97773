/*
 * On a long press of a question row, opens a CopyPopup holding the text of the row's
 * question-content FormulaView. It returns false, so the press is not consumed, when the view is
 * not a LinearLayout or has no such FormulaView.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.LinearLayout;

import com.jalsania.wenta.answer.AnswerHeaderView;
import com.jalsania.wenta.util.formulaanalysis.view.FormulaView;
import com.education.b.tools.R;

public final class QuestionFormulaLongClickListener implements View.OnLongClickListener {
    private AnswerHeaderView headerView;

    public QuestionFormulaLongClickListener(AnswerHeaderView answerHeaderView) {
        this.headerView = answerHeaderView;
    }

    @Override
    @SuppressLint({"NewApi"})
    public final boolean onLongClick(View view) {
        if (!(view instanceof LinearLayout)) {
            return false;
        }
        // Differs from the answer listener only in this view id, which picks the question content
        // inside the pressed row.
        FormulaView formulaView = (FormulaView) view.findViewById(R.id.textView_item_question_content);
        if (formulaView == null) {
            return false;
        }
        String text = formulaView.getContent();
        new CopyPopup(this.headerView.getContext(), text).show(view);
        // True marks the long press as handled once the popup is anchored to the row.
        return true;
    }
}
