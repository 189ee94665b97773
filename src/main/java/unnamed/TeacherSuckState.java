/*
 * One answer state of the VIP answer flow. It is current when status is 2 or 3, and it supplies
 * fixed texts, an icon and step index 4 from the context held by VipAnswerState.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class TeacherSuckState extends VipAnswerState {

    public TeacherSuckState(Context context, int elapsedTime, int status, int answerStatus) {
        super(context, elapsedTime, status, answerStatus);
    }

    @Override
    public final String getWorkStateText() {
        return context.getString(com.education.b.tools.R.string.text_vip_work_state_teacher_suck);
    }

    @Override
    public final boolean isCurrentState() {
        // VipAnswerStateTracker.isCurrentState returns false for these same two status values.
        return status == 3 || status == 2;
    }

    @Override
    public final String getAnswerStateText() {
        return context.getString(com.education.b.tools.R.string.text_vip_answer_state_teacher_suck);
    }

    @Override
    public final Drawable getStateIcon() {
        return context.getResources().getDrawable(com.education.b.tools.R.drawable.image_vip_ansewr_state_teacher_suck);
    }

    @Override
    public final int getStepIndex() {
        // Same step index as VipGotQuestionState, one past the tracker's highest step of 3.
        return 4;
    }
}
