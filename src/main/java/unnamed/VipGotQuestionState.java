/*
 * Answer state for a received question: it is current only when status is 1, with fixed texts, an
 * icon and step index 4, all taken from the context held by VipAnswerState.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class VipGotQuestionState extends VipAnswerState {
    public VipGotQuestionState(Context context, int elapsedTime, int status, int answerStatus) {
        super(context, elapsedTime, status, answerStatus);
    }

    @Override
    public final String getWorkStateText() {
        return context.getString(com.education.b.tools.R.string.text_vip_work_state_got_queston);
    }

    @Override
    public final boolean isCurrentState() {
        // TeacherSuckState takes statuses 2 and 3, so the two states never match the same status.
        return status == 1;
    }

    @Override
    public final String getAnswerStateText() {
        return context.getString(com.education.b.tools.R.string.text_vip_answer_state_got_question);
    }

    @Override
    public final Drawable getStateIcon() {
        return context.getResources().getDrawable(com.education.b.tools.R.drawable.image_vip_ansewr_state_got_question);
    }

    @Override
    public final int getStepIndex() {
        // Shares step index 4 with TeacherSuckState, one past the tracker's highest step of 3.
        return 4;
    }
}
