package unnamed;

import com.jalsania.wenta.core.Core;
import com.uraroji.garage.android.mp3recvoice.RecMicToMp3;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * A recording made of segments: each start and stop records one file in recordDir, and finish
 * joins them (mp3 frames follow one another) into one mp3 there.
 */
public final class VoiceRecorder {
	public String recordDir;
	public List<File> recordFiles = new ArrayList<File>();
	public RecMicToMp3 mp3Recorder;
	/** 0 recording, 1 stopped. */
	public int status = 1;
	private final List<RecorderListener> listeners = new ArrayList<RecorderListener>();

	public VoiceRecorder(String recordDir) {
		this.recordDir = recordDir;
	}

	public void addListener(RecorderListener listener) {
		listeners.add(listener);
	}

	public boolean isRecording() {
		return mp3Recorder != null && mp3Recorder.isRecording();
	}

	public void stop() {
		mp3Recorder.stop();
		sendState(1);
	}

	/**
	 * Tells the listeners a segment started (0) or stopped (1).
	 */
	public void sendState(int state) {
		status = state;
		for (RecorderListener listener : listeners) {
			if (state == 0) {
				listener.onRecordStart();
			} else {
				listener.onRecordStop();
			}
		}
	}

	/**
	 * Stops, joins the segments and hands the mp3 to the listeners; with nothing recorded it does
	 * nothing.
	 */
	public void finish() {
		if (isRecording()) {
			stop();
		}
		if (recordFiles.isEmpty()) {
			return;
		}
		File mp3 = new File(FileUtil.getFile(recordDir, true), "record-" + System.currentTimeMillis() + ".mp3");
		try (FileOutputStream out = new FileOutputStream(mp3)) {
			for (File segment : recordFiles) {
				if (segment.exists()) {
					out.write(Files.readAllBytes(segment.toPath()));
					segment.delete();
				}
			}
		} catch (IOException e) {
			CommonUtils.logError(Core.getInstance(), e);
			return;
		}
		recordFiles.clear();
		for (RecorderListener listener : listeners) {
			listener.onRecordFinish(mp3.getAbsolutePath());
		}
	}
}
