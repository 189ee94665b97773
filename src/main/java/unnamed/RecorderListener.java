package unnamed;

/**
 * Hears a VoiceRecorder: a segment starts or stops, and the finished recording's mp3 file.
 */
public interface RecorderListener {
	void onRecordStart();

	void onRecordStop();

	void onRecordFinish(String path);
}
