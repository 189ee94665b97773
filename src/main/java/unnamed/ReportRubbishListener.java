/*
 * Menu item listener that files a report through ReportDialog.reportWithReason, giving the
 * R.string.text_rubbish text as the reason.
 */
package unnamed;

import android.view.View;

import com.education.b.tools.R;

/**
 * 垃圾信息按钮监听器
 */
final class ReportRubbishListener implements View.OnClickListener {
    private ReportDialog dialog;

    ReportRubbishListener(final ReportDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.reportWithReason(R.string.text_rubbish);
    }
}
