/*
 * Handles taps on an AudioPlayView's play control, using the play button's selected state as the
 * "playing" flag. When it is not selected, a local recording is played first if it exists.
 * Otherwise, if downloading is allowed and a remote URL is set, a RecordDownloader is built for an
 * .mp3 file. It either reuses a file already at the derived local path or starts a
 * RecordDownloadTask on a new thread, with a DownloadCallback that later plays the result. When
 * the button is selected, the tap stops the player.
 */
package unnamed;

import android.view.View;

import com.jalsania.wenta.recorder.AudioPlayView;
import com.education.b.tools.R;

import java.io.File;

public final class AudioPlayClickListener implements View.OnClickListener {
    /**
     * Package-visible because DownloadCallback reads it through clickListener.playView to play or
     * report on the downloaded file.
     */
    AudioPlayView playView;

    public AudioPlayClickListener(final AudioPlayView playView) {
        this.playView = playView;
    }

    @Override
    public final void onClick(View view) {
        // The frame and the image button share one branch, so a tap anywhere on the control
        // toggles playback.
        switch (view.getId()) {
            case R.id.frameLayout_record_preview_controll:
            case R.id.imageButton_record_preview_controll:
                // Without a player the tap does nothing, whatever the button state.
                if (AudioPlayView.getAudioPlayer(playView) != null) {
                    if (!AudioPlayView.getPlayButton(playView).isSelected()) {
                        // A local file wins over the remote URL and is played without any network
                        // step.
                        if (AudioPlayView.getLocalRecord(playView) != null
                                && AudioPlayView.getLocalRecord(playView).exists()) {
                            //如果有本地播放路径，有该文件，播放本地文件
                            AudioPlayView.getAudioPlayer(playView)
                                    .play(AudioPlayView.getLocalRecord(playView)
                                            .getAbsolutePath());
                            AudioPlayView.startPlayProgress(playView);
                            break;
                        }
                        // If downloading is not allowed or there is no remote URL, the tap ends
                        // here with nothing played.
                        if (AudioPlayView.isDownloadAllowed(playView) && AudioPlayView.getRemoteRecordUrl(playView) != null) {
                            // 本地没有录音文件，下载后播放
                            String url = AudioPlayView.getRemoteRecordUrl(playView);
                            RecordDownloader downloader = new RecordDownloader(url, new DownloadCallback(this), ".mp3");
                            // The local path is derived from the URL and extension before any
                            // network work, so an earlier download of the same URL is found again.
                            downloader.file = new File(RecordDownloader.getLocalPath(downloader.url, downloader.extension));
                            if (downloader.file.exists()) {
                                // 已下载过，直接使用本地文件
                                downloader.notifySuccess(downloader.file);
                                break;
                            }
                            // The download runs off the UI thread, so onClick returns at once;
                            // playback starts later from the callback.
                            new Thread(new RecordDownloadTask(downloader)).start();
                        }
                        break;
                    }
                    // Reached only when the button is selected, because the unselected case always
                    // breaks out above.
                    if (AudioPlayView.getPlayButton(playView).isSelected()) {
                        //如果在播放，则停止当前播放的语音
                        AudioPlayView.getAudioPlayer(playView).stop();
                    }
                }
                break;

            default:
                break;
        }
    }
}
