/*
 * Receives the outcome of a recording download started by AudioPlayClickListener. Each path first
 * ends the AudioPlayView's download state. Success then plays the file and starts the progress
 * display, while failure shows a short toast.
 */
package unnamed;

import android.widget.Toast;

import com.jalsania.wenta.recorder.AudioPlayView;
import com.education.b.tools.R;

import java.io.File;

public class DownloadCallback {
    final AudioPlayClickListener clickListener;

    DownloadCallback(final AudioPlayClickListener audioPlayClickListener) {
        this.clickListener = audioPlayClickListener;
    }

    public void onDownloaded(File file) {
        AudioPlayView.finishDownload(clickListener.playView);
        // Plays by absolute path, just as the local-file case in AudioPlayClickListener does.
        AudioPlayView.getAudioPlayer(clickListener.playView).play(file.getAbsolutePath());
        AudioPlayView.startPlayProgress(clickListener.playView);
    }

    public void onDownloadFailed() {
        AudioPlayView.finishDownload(clickListener.playView);
        Toast.makeText(clickListener.playView.getContext(), R.string.text_record_download_fail, Toast.LENGTH_SHORT).show();
    }

}
