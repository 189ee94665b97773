/*
 * Long-pressing a question container opens a copy popup with the text of its question formula
 * view, anchored on the pressed view.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.jalsania.wenta.util.formulaanalysis.view.FormulaView;
import com.jalsania.wenta.util.widget.SysQuestionDetailView;
import com.education.b.tools.R;

/**
 * 题目区域长按监听器
 */
public final class QuestionLongClickListener implements View.OnLongClickListener {
    private SysQuestionDetailView questionDetailView;

    public QuestionLongClickListener(SysQuestionDetailView view) {
        this.questionDetailView = view;
    }

    @Override
    public final boolean onLongClick(View v) {
        // Other view types, or a container without the question view, return false and leave the
        // long press to other handlers.
        if (v instanceof LinearLayout) {
            FormulaView questionContentView = (FormulaView) v.findViewById(R.id.formulaView_view_sys_question_detail_question_content);
            if (questionContentView != null) {
                String content = questionContentView.getContent();
                CopyPopup copyPopup = new CopyPopup(questionDetailView.context, content);
                copyPopup.show(v);
                // True consumes the event so no click follows.
                return true;
            }
        }
        return false;
    }
}
