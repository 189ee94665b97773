/*
 * Handles taps on the preview of a recording. The control button toggles the RecordPlayer between
 * play and stop, using the play button's selected state as the playing flag. Either delete button
 * opens a ConfirmDialog, and a DeleteConfirmListener holding this listener acts on confirmation.
 */
package unnamed;

import android.view.View;

import com.jalsania.wenta.recorder.AudioPrePlayView;
import com.education.b.tools.R;

public final class AudioPrePlayClickListener implements View.OnClickListener {
    AudioPrePlayView prePlayView;

    public AudioPrePlayClickListener(final AudioPrePlayView prePlayView) {
        this.prePlayView = prePlayView;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageButton_record_preview_controll:
                // A null source means there is nothing to play, so the tap is ignored.
                if (AudioPrePlayView.getRecordPlayer(prePlayView).source != null) {
                    if (!AudioPrePlayView.getPlayButton(prePlayView).isSelected()) {
                        // 开始播放
                        AudioPrePlayView.getRecordPlayer(prePlayView).play();
                        break;
                    }
                    if (AudioPrePlayView.getPlayButton(prePlayView).isSelected()) {
                        // 停止播放录音
                        AudioPrePlayView.getRecordPlayer(prePlayView).stop();
                    }
                }
                break;
            case R.id.frameLayout_record_preview_delete:
            case R.id.imageButton_record_preview_delete:
                // Nothing is deleted on the tap itself; the dialog with a cancel label must be
                // confirmed first.
                new ConfirmDialog(prePlayView.getContext(), new DeleteConfirmListener(this), R.string.text_delete_record_confirm)
                        .setCancelTextRes(R.string.text_cancel)
                        .dialog.show();
                break;
            default:
                break;
        }
    }
}
