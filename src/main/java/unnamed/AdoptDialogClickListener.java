/*
 * Routes clicks from AdoptDialog by view id. Cancel just dismisses the dialog. Confirm reports the
 * option choice to AdoptConfirmListener and then dismisses the dialog. The option row flips the
 * selected state of the option image. Ids that match no case are ignored.
 */
package unnamed;

import android.view.View;

import com.education.b.tools.R;

final class AdoptDialogClickListener implements View.OnClickListener {
    private AdoptDialog dialog;
    private final AdoptConfirmListener listener;

    AdoptDialogClickListener(AdoptDialog adoptDialog, AdoptConfirmListener adoptConfirmListener) {
        this.dialog = adoptDialog;
        this.listener = adoptConfirmListener;
    }

    @Override
    public final void onClick(View view) {
        // Starts as true and is cleared only by the confirm check. For example, a hidden but
        // selected image gives false.
        boolean optionChosen = true;
        switch (view.getId()) {
            case R.id.button_dialog_cancel:
                this.dialog.dismissDialog();
                return;
            case R.id.button_dialog_confirm:
                // The option only counts while it is shown and selected
                if (this.dialog.optionImage.getVisibility() != View.VISIBLE || !this.dialog.optionImage.isSelected()) {
                    optionChosen = false;
                }
                // The listener hears the choice before the dialog is dismissed.
                this.listener.onConfirm(optionChosen);
                this.dialog.dismissDialog();
                return;
            // Toggling changes only the selected state, not visibility. A hidden image can
            // therefore become selected and still count as not chosen.
            case R.id.linearLayout_option:
                if (this.dialog.optionImage.isSelected()) {
                    this.dialog.optionImage.setSelected(false);
                    return;
                } else {
                    this.dialog.optionImage.setSelected(true);
                    return;
                }
            default:
                return;
        }
    }
}
