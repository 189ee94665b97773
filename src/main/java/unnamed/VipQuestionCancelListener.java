/*
 * When the sending dialog is cancelled, tells the send task, if there is one, setData(false). It
 * then marks the activity's send as cancelled and shows a short toast.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.Toast;

import com.jalsania.wenta.question.VIPQuestionActivity;
import com.education.b.tools.R;

/**
 * 取消提问监听器
 * <p/>
 */
public final class VipQuestionCancelListener implements DialogInterface.OnCancelListener {

    private VIPQuestionActivity activity;

    public VipQuestionCancelListener(VIPQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // Skipped when the activity has no send task; the cancelled flag below is set either way.
        if (VIPQuestionActivity.getSendTask(this.activity) != null) VIPQuestionActivity.getSendTask(this.activity).setData(false);

        VIPQuestionActivity.setSendCanceled(this.activity, true);
        Toast.makeText(this.activity, R.string.text_cancel_send, Toast.LENGTH_SHORT).show();
    }


}
