/*
 * Menu item listener that files a report through ReportDialog.reportWithReason, giving the
 * R.string.text_porn_violence text as the reason.
 */
package unnamed;

import android.view.View;

import com.education.b.tools.R;

/**
 * 淫秽暴力按钮监听器
 */
final class ReportPornListener implements View.OnClickListener {
    private ReportDialog dialog;

    ReportPornListener(final ReportDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.reportWithReason(R.string.text_porn_violence);
    }
}
