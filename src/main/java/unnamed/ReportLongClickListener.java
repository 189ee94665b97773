/*
 * On a long press, opens an AlternativeMenuWindow over the activity's content view with its
 * positive text set to the report label. An AlternativeMenuListener gets this listener, the
 * context and the content. The context must be an Activity, because it is cast to one.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.education.b.tools.R;

/**
 * 举报长按处理器
 * <p/>
 */
public final class ReportLongClickListener implements View.OnLongClickListener {
    private final Context context;
    private final String content;

    public ReportLongClickListener(final Context context, final String content) {
        this.context = context;
        this.content = content;
    }

    @Override
    public final boolean onLongClick(View v) {
        AlternativeMenuWindow menu = new AlternativeMenuWindow((Activity) this.context, new AlternativeMenuListener(this, this.context, this.content));
        menu.show(((Activity) this.context).getWindow().getDecorView().findViewById(android.R.id.content));
        menu.setPositiveText(this.context.getResources().getString(R.string.text_rank_report));
        // Returning true consumes the long press, so no click is delivered after it.
        return true;
    }
}
