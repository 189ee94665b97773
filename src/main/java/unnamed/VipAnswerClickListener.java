/*
 * Click handler for the VIP answer screen. The back button shows a cancel-record confirmation
 * through the activity's input, with a CancelRecordConfirmListener built around this handler. Any
 * other view is ignored.
 */
package unnamed;

import android.view.View;

import com.jalsania.wenta.answer.teacher.VIPAnswerActivity;

public final class VipAnswerClickListener implements View.OnClickListener {
    VIPAnswerActivity activity;

    public VipAnswerClickListener(VIPAnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case com.education.b.tools.R.id.button_answer_back:
                // The confirm listener is given this object, so it reaches the activity through
                // the package-visible field.
                VIPAnswerActivity.getInput(this.activity).show(new CancelRecordConfirmListener(this), false, com.education.b.tools.R.string.text_cancel_record, com.education.b.tools.R.string.text_is_cancel_record);
                return;
            default:
                return;
        }
    }
}
