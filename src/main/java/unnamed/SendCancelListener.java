/*
 * Runs when the sending dialog is cancelled: it clears the send view's sending state, marks the
 * activity as cancelled and shows a cancel-send toast.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.Toast;

import com.jalsania.wenta.circle.SendCircleActivity;

public final class SendCancelListener implements DialogInterface.OnCancelListener {
    private SendCircleActivity activity;

    /**
     * Keeps the activity whose send view and cancelled flag are updated on cancel.
     */
    public SendCancelListener(SendCircleActivity sendCircleActivity) {
        this.activity = sendCircleActivity;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        SendCircleActivity.getSendView(this.activity).setSending(false);
        SendCircleActivity.setCancelled(this.activity, true);
        Toast.makeText(this.activity, com.education.b.tools.R.string.text_cancel_send, Toast.LENGTH_SHORT).show();
    }
}
