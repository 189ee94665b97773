/*
 * For a click on button_comment_back, asks the chat input to show a prompt with the cancel-record
 * strings, answered through a CancelRecordCallback. Clicks on other views are ignored.
 */
package unnamed;

import android.view.View;

import com.jalsania.wenta.comment.CommentChatActivity;
import com.education.b.tools.R;

public final class CommentBackClickListener implements View.OnClickListener {
    CommentChatActivity activity;

    public CommentBackClickListener(CommentChatActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            default:
                return;
            case R.id.button_comment_back:
                CommentChatActivity.getInput(this.activity).show(new CancelRecordCallback(this), false, R.string.text_cancel_record, R.string.text_is_cancel_record);


                break;
        }
    }
}
