/*
 * Long-pressing an analysis container opens a copy popup holding the text of its analysis formula
 * view, anchored on the pressed view.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.jalsania.wenta.util.formulaanalysis.view.FormulaView;
import com.jalsania.wenta.util.widget.SysQuestionDetailView;
import com.education.b.tools.R;

public final class AnalysisLongClickListener implements View.OnLongClickListener {
    private SysQuestionDetailView detailView;

    public AnalysisLongClickListener(SysQuestionDetailView detailView) {
        this.detailView = detailView;
    }

    @Override
    public final boolean onLongClick(View container) {
        // Only LinearLayout containers are searched; other views, or containers without the
        // analysis view, fall through to false so normal long-press handling continues.
        if ((container instanceof LinearLayout)) {
            FormulaView analysisContentView = (FormulaView) container.findViewById(R.id.formulaView_view_sys_question_detail_analysis_content);
            if (analysisContentView != null) {
                String analysis = analysisContentView.getContent();
                CopyPopup copyPopup = new CopyPopup(this.detailView.context, analysis);
                copyPopup.show(container);
                // Returning true consumes the long press, so no click follows it.
                return true;
            }
        }
        return false;
    }
}
