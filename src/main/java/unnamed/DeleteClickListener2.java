/*
 * Handles the delete item of AnswerMenuHelper: good answers and adopted answers get an info dialog
 * with a single confirm button, and any other answer gets a delete confirmation handled by
 * DeleteConfirmListener.
 */
package unnamed;

import android.view.View;

import com.education.b.tools.R;

final class DeleteClickListener2 implements View.OnClickListener {
    
    AnswerMenuHelper menu;

    DeleteClickListener2(AnswerMenuHelper answerMenuHelper) {
        this.menu = answerMenuHelper;
    }
    
    @Override
    public final void onClick(View v) {
        
        // isGoodAnswer is checked first, so an answer that is both good and adopted shows the
        // good-answer message.
        if (menu.answer.isGoodAnswer) {
            new ConfirmDialog(menu.context, null, R.string.text_answer_good_no_delete)
                .hideCancelButton()
                .setConfirmTextRes(R.string.text_ok_i_konw)
                .dialog.show();
        }
        else if (menu.answer.isAdopted) {
            new ConfirmDialog(menu.context, null, R.string.text_answer_adopted_no_delete)
                .hideCancelButton()
                .setConfirmTextRes(R.string.text_ok_i_konw)
                .dialog.show();
        }
        else {
            new ConfirmDialog(menu.context, new DeleteConfirmListener(this), R.string.text_answer_delete)
                .setCancelTextRes(R.string.text_cancel)
                .dialog.show();
        }
    }

}
