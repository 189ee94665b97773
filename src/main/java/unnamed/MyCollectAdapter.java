/*
 * Variant of MyQuestionAdapter for saved questions that sets its own hint text on the empty view
 * and reports a fixed item style of 1.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.jalsania.wenta.network.entity.Question;
import com.jalsania.wenta.util.widget.DSNothingView;
import com.education.b.tools.R;

import java.util.List;

public final class MyCollectAdapter extends MyQuestionAdapter {
    public MyCollectAdapter(Context context, List<Question> questions, AnswerActionListener listener) {
        super(context, questions, listener);
    }

    @Override
    public final void onEmptyViewAttached(View view) {
        super.onEmptyViewAttached(view);

        // Skips null; a non-null view must be a DSNothingView, or the cast fails.
        if (view != null) {
            DSNothingView nothingView = (DSNothingView) view;

            String hint = context.getString(R.string.text_hint_my_collect_empty);

            nothingView.setText(hint);
        }
    }

    @Override
    protected final int getItemStyle() {
        return 1;
    }


}
