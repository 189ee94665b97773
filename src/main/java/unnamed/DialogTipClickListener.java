/*
 * Turns a click into a report on the given ReportDialog, always passing the fixed text_else string
 * resource as the reason.
 */
package unnamed;

import android.view.View;

import com.education.b.tools.R;

final class DialogTipClickListener implements View.OnClickListener {

    private ReportDialog dialog;

    DialogTipClickListener(ReportDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.reportWithReason(
                R.string.text_else
        );
    }
}
