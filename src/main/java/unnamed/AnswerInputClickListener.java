/*
 * Routes clicks inside an InputView by view id. The record controls, the camera button and the
 * answer button each start their own callback through runAction. A tap on the text field resets
 * the record controller.
 */
package unnamed;

import android.view.View;

import com.jalsania.wenta.input.InputView;
import com.education.b.tools.R;

public final class AnswerInputClickListener implements View.OnClickListener {
    InputView inputView;

    public AnswerInputClickListener(InputView inputView) {
        this.inputView = inputView;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.frameLayout_answer_record:
            case R.id.imageButton_answer_record:
                // Stops any playing clip before the record action starts, so playback and
                // recording do not overlap; the player null check guards against a playing flag
                // without a player.
                if (InputView.isPlaying(this.inputView) && InputView.getPlayer(this.inputView) != null) {
                    InputView.getPlayer(this.inputView).stop();
                }
                this.inputView.runAction(new RecordCallback(this), true);
                return;
            case R.id.imageButton_answer_camera:
                this.inputView.runAction(new CameraCallback(this), true);
                return;
            case R.id.button_answer_answer:
                this.inputView.runAction(new AnswerCallback(this), true);
                return;
            case R.id.editText_answer_content:
                // A tap on the text field does nothing when no record controller exists.
                if (InputView.getRecordController(this.inputView) != null) {
                    InputView.getEditText(this.inputView);
                    InputView.getRecordController(this.inputView).reset();
                    return;
                }
                return;
            default:
                return;
        }
    }
}
