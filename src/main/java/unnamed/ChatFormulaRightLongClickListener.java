/*
 * Long-press handler that shows a CopyPopup with the content of the right formula view found
 * inside the pressed layout. It acts only when the pressed view is a LinearLayout holding that
 * view, returning true to consume the press and false otherwise.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.jalsania.wenta.util.formulaanalysis.view.FormulaView;
import com.education.b.tools.R;

final class ChatFormulaRightLongClickListener implements View.OnLongClickListener {
    private ChatAdapter2 adapter;

    ChatFormulaRightLongClickListener(final ChatAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public final boolean onLongClick(final View view) {
        if (view instanceof LinearLayout) {
            // findViewById also checks the pressed view itself, so this works whether it is the
            // container or an ancestor.
            FormulaView formulaView = (FormulaView) view
                    .findViewById(R.id.textView_item_chat_answer_right);
            if (formulaView != null) {
                String content = formulaView.getContent();
                new CopyPopup(
                        adapter.context, content).show(view);
                return true;
            }
        }
        return false;
    }
}
