/*
 * A Runnable that shows a ConfirmDialog explaining the answer strategy on AnswerActivity, with no
 * listener and with the cancel button hidden.
 */
package unnamed;

import com.jalsania.wenta.answer.AnswerActivity;
import com.education.b.tools.R;

public final class ShowAnswerStrategyTask implements Runnable {
    private AnswerActivity activity;

    public ShowAnswerStrategyTask(AnswerActivity answerActivity) {
        this.activity = answerActivity;
    }

    @Override
    public final void run() {
        ConfirmDialog confirmDialog = new ConfirmDialog(this.activity, null, R.string.answer_strategy_explain);
        // Hiding cancel leaves a single button, so the dialog acts as a plain notice.
        confirmDialog.hideCancelButton();
        confirmDialog.show();
    }
}
