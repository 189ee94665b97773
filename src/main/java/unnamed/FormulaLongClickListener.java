/*
 * Opens a copy popup with the formula text when the formula container of a chat row is
 * long-pressed. The adapter supplies only the context.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.jalsania.wenta.util.formulaanalysis.view.FormulaView;
import com.education.b.tools.R;

final class FormulaLongClickListener implements View.OnLongClickListener {
    private ChatAdapter adapter;

    FormulaLongClickListener(ChatAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View v) {
        // Returns true to consume the press only when the formula view was found; otherwise the
        // press is passed on.
        if (v instanceof LinearLayout) {
            FormulaView formulaView = (FormulaView) v.findViewById(
                    R.id.formulaView_item_chat_teacher_content);
            if (formulaView != null) {
                String content = formulaView.getContent();
                new CopyPopup(adapter.context, content).show(v);
                return true;
            }
        }
        return false;
    }
}
