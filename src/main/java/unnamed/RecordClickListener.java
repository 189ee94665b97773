/*
 * Handles the recorder's taps. The record frame flips the view's record state, then starts a new
 * recording segment if the VoiceRecorder is idle or stops it if it is recording. The finish label
 * calls finish on the recorder. Each segment gets its own timestamped .tmp file in recordDir,
 * which is added to recordFiles and recorded by RecMicToMp3 at 44100 Hz.
 */
package unnamed;

import android.view.View;

import com.jalsania.wenta.recorder.AudioRecorderView;
import com.education.b.tools.R;
import com.uraroji.garage.android.mp3recvoice.RecMicToMp3;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class RecordClickListener implements View.OnClickListener {
    private AudioRecorderView recorderView;

    public RecordClickListener(AudioRecorderView view) {
        this.recorderView = view;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.frameLayout_recorder:
                // The view state is flipped before the recorder is checked, so it changes on both
                // start and stop taps.
                AudioRecorderView.setRecordState(this.recorderView, !AudioRecorderView.getRecordState(this.recorderView));

                if (!AudioRecorderView.getRecorder(this.recorderView).isRecording()) {
                    VoiceRecorder voiceManager = AudioRecorderView.getRecorder(this.recorderView);
                    // 准备录音的文件
                    FileUtil.getFile(voiceManager.recordDir, true).delete();
                    // The file name ends with a timestamp to the millisecond plus ".tmp", so two
                    // segments never share a file.
                    String path = FileUtil.getFile(voiceManager.recordDir, true).getAbsolutePath() + File.separator
                            + new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", Locale.CHINESE).format(new Date()) + ".tmp";
                    // The file is added to the list before starting, so it stays listed even if
                    // start throws.
                    voiceManager.recordFiles.add(new File(path));
                    // A new RecMicToMp3 is made for each segment, writing to this segment's path
                    // with a 44100 Hz sample rate.
                    voiceManager.mp3Recorder = new RecMicToMp3(path, 44100);
                    try {
                        RecordStatus.set(0);
                        RecordStatus.set(voiceManager.status);
                        voiceManager.mp3Recorder.start();
                        // The recorder's state is sent only after start returns without throwing.
                        voiceManager.sendState(0);
                        break;
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                        break;
                    }
                }
                // Reached only while recording, so this tap stops the current segment.
                AudioRecorderView.getRecorder(this.recorderView).stop();
                break;
            case R.id.textView_recorder_finish:
                AudioRecorderView.getRecorder(this.recorderView).finish();
                break;

            default:
                break;
        }
    }
}
