/*
 * Reacts to focus changes on the answer input by first hiding the record panel. It simply
 * refreshes the input state unless focus is gained while a recording is running or already exists.
 * In that case it disables the text field and asks whether to finish or continue recording.
 */
package unnamed;

import android.view.View;

import com.jalsania.wenta.input.InputView;
import com.education.b.tools.R;

public final class AnswerInputFocusListener implements View.OnFocusChangeListener {
    InputView inputView;

    public AnswerInputFocusListener(InputView inputView) {
        this.inputView = inputView;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        InputView.getRecordController(this.inputView).hidePanel();
        if ((!InputView.getRecordController(this.inputView).isRecording() && !InputView.getRecordController(this.inputView).hasRecord()) || !hasFocus) {
            InputView.refreshInputState(this.inputView);
            return;
        }
        CommonUtils.setEnabled(InputView.getEditText(this.inputView), false);
        new ConfirmDialog(this.inputView.getContext(), new FinishRecordCallback(this), R.string.text_is_finish_record).setConfirmTextRes(R.string.text_finish_record).setCancelTextRes(
                R.string.text_continue_record).show();
    }
}
