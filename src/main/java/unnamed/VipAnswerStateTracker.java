/*
 * Tracks the early phase of a VIP answer as a small state machine. update moves state through 0, 1
 * and 2 based on the elapsed time and on whether status equals answerStatus at 0. The text, icon
 * and step getters read that state. States 2 and 3 are final for update, and isCurrentState can
 * move 2 to 3 as a side effect.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class VipAnswerStateTracker extends VipAnswerState {
    /**
     * 0 is verify, 1 analysis, and both 2 and 3 match, as the text and icon getters show; it
     * starts at 0.
     */
    private int state;
    private int maxTime;
    /**
     * -1 means nothing has been recorded yet.
     */
    private int firstTime = -1;
    private int firstCount = -1;

    public VipAnswerStateTracker(Context context, int elapsedTime, int status, int answerStatus) {
        super(context, elapsedTime, status, answerStatus);
    }

    @Override
    public final String getWorkStateText() {
        switch (state) {
            case 0:
                return context.getResources().getStringArray(com.education.b.tools.R.array.array_vip_work_state_default)[0];
            case 1:
                return context.getResources().getStringArray(com.education.b.tools.R.array.array_vip_work_state_default)[1];
            case 2:
            case 3:
                // States 2 and 3 share the third entry.
                return context.getResources().getStringArray(com.education.b.tools.R.array.array_vip_work_state_default)[2];
            default:
                return null;
        }
    }

    @Override
    public final void update(int elapsedTime, int status, int answerStatus) {
        super.update(elapsedTime, status, answerStatus);
        // firstTime keeps the first elapsedTime seen while status differs from answerStatus and
        // answerStatus is 0; firstCount keeps answerStatus from the first update.
        if (firstTime == -1 && status != answerStatus && answerStatus == 0) {
            firstTime = elapsedTime;
        }
        if (firstCount == -1) {
            firstCount = answerStatus;
        }
        // states 2 and 3 are final; otherwise advance verify -> analysis -> match
        if (state != 2 && state != 3) {
            // With status and answerStatus both 0: elapsed 8 gives state 0 and maxTime 8, elapsed
            // 100 then gives 1 since 100 <= 128, and elapsed 200 gives 2. maxTime is the last
            // elapsed time seen at 10 or below.
            if (status == answerStatus && answerStatus == 0) {
                if (elapsedTime <= 10) {
                    state = 0;
                    maxTime = elapsedTime;
                } else if (elapsedTime <= maxTime + 120) {
                    state = 1;
                } else {
                    state = 2;
                }
            } else if (state == 0) {
                state = 1;
            } else {
                state = 2;
            }
        }
    }

    @Override
    public final boolean isCurrentState() {
        // Before any update firstCount is -1, so only a tracker whose first update had
        // answerStatus 0 can be current.
        if (this.firstCount != 0) {
            return false;
        }
        if (status == 0) {
            return true;
        }
        // For a status other than 0, 2 or 3 it is current unless state is already 3, and a state
        // of 2 is moved to 3 here.
        if (status != 3 && status != 2 && state != 3) {
            if (state == 2) {
                this.state = 3;
                return true;
            }
            return true;
        }
        return false;
    }

    @Override
    public final String getAnswerStateText() {
        switch (this.state) {
            case 0:
                return context.getString(com.education.b.tools.R.string.text_vip_answer_state_verify);
            case 1:
                return context.getString(com.education.b.tools.R.string.text_vip_answer_state_analysis);
            case 2:
            case 3:
                return context.getString(com.education.b.tools.R.string.text_vip_answer_state_match);
            default:
                return null;
        }
    }

    @Override
    public final Drawable getStateIcon() {
        switch (this.state) {
            case 0:
                return context.getResources().getDrawable(com.education.b.tools.R.drawable.image_vip_ansewr_state_vefity);
            case 1:
                return context.getResources().getDrawable(com.education.b.tools.R.drawable.image_vip_ansewr_state_analysis);
            case 2:
            case 3:
                return context.getResources().getDrawable(com.education.b.tools.R.drawable.image_vip_ansewr_state_matched);
            default:
                return null;
        }
    }

    @Override
    public final int getStepIndex() {
        // State 0 gives 1 and state 1 gives 2, while both 2 and 3 give 3.
        return this.state == 3 ? 3 : this.state + 1;
    }
}
