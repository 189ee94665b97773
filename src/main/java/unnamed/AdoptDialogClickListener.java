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
        boolean z = true;
        switch (view.getId()) {
            case R.id.button_dialog_cancel:
                this.dialog.dismissDialog();
                return;
            case R.id.button_dialog_confirm:
                AdoptConfirmListener confirmListener = this.listener;
                // The option only counts while it is shown and selected
                if (this.dialog.optionImage.getVisibility() != 0 || !this.dialog.optionImage.isSelected()) {
                    z = false;
                }
                confirmListener.onConfirm(z);
                this.dialog.dismissDialog();
                return;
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
