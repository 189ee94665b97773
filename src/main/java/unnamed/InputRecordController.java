package unnamed;

import android.view.View;

import com.jalsania.wenta.input.InputView;
import com.jalsania.wenta.recorder.AudioPrePlayView;
import com.jalsania.wenta.recorder.AudioRecorderView;

/**
 * The input's recorder panel and the recording it makes: how long it is (the segments recorded
 * so far), and the finished recording handed to the preview.
 */
public final class InputRecordController implements RecorderListener {
	private final InputView inputView;
	private final AudioRecorderView recorderView;
	private final AudioPrePlayView prePlayView;
	private long segmentStart;
	private long recordedMillis;
	private int recordSeconds;

	public InputRecordController(InputView inputView, AudioRecorderView recorderView, AudioPrePlayView prePlayView) {
		this.inputView = inputView;
		this.recorderView = recorderView;
		this.prePlayView = prePlayView;
		recorderView.setRecorderListener(this);
		recorderView.setVisibility(View.GONE);
	}

	public boolean isPanelShown() {
		return recorderView.getVisibility() == View.VISIBLE;
	}

	public void showPanel() {
		recorderView.setVisibility(View.VISIBLE);
	}

	public void hidePanel() {
		recorderView.setVisibility(View.GONE);
	}

	public boolean isRecording() {
		return AudioRecorderView.getRecorder(recorderView).isRecording();
	}

	/** Segments are recorded but not yet finished into one recording. */
	public boolean hasRecord() {
		return !AudioRecorderView.getRecorder(recorderView).recordFiles.isEmpty();
	}

	/** Pauses a recording under way and closes the panel; what was recorded stays. */
	public void reset() {
		if (isRecording()) {
			AudioRecorderView.getRecorder(recorderView).stop();
		}
		hidePanel();
	}

	/** Finishes the recording: it goes to the preview. */
	public void finish() {
		AudioRecorderView.getRecorder(recorderView).finish();
	}

	/** Drops the recording, finished or not. */
	public void discard() {
		VoiceRecorder recorder = AudioRecorderView.getRecorder(recorderView);
		if (isRecording()) {
			recorder.stop();
		}
		for (java.io.File segment : recorder.recordFiles) {
			segment.delete();
		}
		recorder.recordFiles.clear();
		recordedMillis = 0;
		if (prePlayView.getSource() != null) {
			prePlayView.deleteRecord();
		}
		hidePanel();
	}

	/** The seconds of the finished recording. */
	public int getRecordSeconds() {
		return recordSeconds;
	}

	@Override
	public void onRecordStart() {
		segmentStart = System.currentTimeMillis();
	}

	@Override
	public void onRecordStop() {
		recordedMillis += System.currentTimeMillis() - segmentStart;
	}

	@Override
	public void onRecordFinish(String path) {
		recordSeconds = Math.max(1, Math.round(recordedMillis / 1000f));
		recordedMillis = 0;
		prePlayView.setSource(path);
		hidePanel();
		InputView.refreshInputState(inputView);
	}
}
