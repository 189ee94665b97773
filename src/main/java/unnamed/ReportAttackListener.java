/*
 * Menu item listener that files a report through ReportDialog.reportWithReason, giving the
 * R.string.text_attack text as the reason.
 */
package unnamed;

import android.view.View;

import com.education.b.tools.R;

/**
 * 攻击谩骂按钮监听器
 */
final class ReportAttackListener implements View.OnClickListener {
    private ReportDialog dialog;

    ReportAttackListener(final ReportDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.reportWithReason(R.string.text_attack);
    }
}
