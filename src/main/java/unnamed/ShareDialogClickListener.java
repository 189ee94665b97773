/*
 * Handles the two buttons of ShareDialog. Each click logs its own analytics event. Confirm also
 * sets AdoptShareFlag and starts ShareViaAppActivity with a SHARE_FROM extra. Every click then
 * dismisses the dialog.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalsania.wenta.setting.detail.ShareViaAppActivity;
import com.education.b.tools.R;

final class ShareDialogClickListener implements View.OnClickListener {
    private ShareDialog dialog;

    ShareDialogClickListener(ShareDialog shareDialog) {
        this.dialog = shareDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_dialog_cancel:
                Analytics.onEvent(this.dialog.context, "1313", "");
                break;
            case R.id.button_dialog_confirm:
                Analytics.onEvent(this.dialog.context, "1312", "");
                // Once set, this flag makes AdoptResultCallback open ShareDialog after a later
                // successful adoption.
                AdoptShareFlag.set(true);
                Intent intent = new Intent(this.dialog.context, ShareViaAppActivity.class);
                // Needed because the dialog's context may not be an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("SHARE_FROM", 8);
                this.dialog.context.startActivity(intent);
                break;
        }
        // Sits outside the switch, so any id, including one that matches no case, dismisses the
        // dialog.
        this.dialog.dismissDialog();
    }
}
