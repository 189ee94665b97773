/*
 * Shows a copy popup with an answer's formula text when its content container is long-pressed, but
 * only to the answer's author or the question's author.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.jalsania.wenta.network.entity.Answer;
import com.jalsania.wenta.util.formulaanalysis.view.FormulaView;
import com.education.b.tools.R;

final class ContentLongClickListener implements View.OnLongClickListener {
    
    private AnswerListAdapter adapter;
    
    private final Answer answer;
    
    ContentLongClickListener(AnswerListAdapter adapter, Answer answer) {
        this.adapter = adapter;
        this.answer = answer;
    }

    @Override
    public final boolean onLongClick(View view) {
        
        // The view must be a LinearLayout holding the FormulaView, and adapter.question must
        // already be set.
        if (view instanceof LinearLayout) {
            FormulaView formulaView = (FormulaView) view.findViewById(R.id.textView_item_answer_content);
            
            if (formulaView != null && UserManager.getInstance().getUser() !=null &&
                    (answer.uId.equals(UserManager.getInstance().getUser().uId)
                    || adapter.question.uId.equals(UserManager.getInstance().getUser().uId))) {
                
                new CopyPopup(adapter.context, formulaView.getContent()).show(view);
            }
        }
        
        // Returning false reports the long press as not consumed.
        return false;
    }

}
