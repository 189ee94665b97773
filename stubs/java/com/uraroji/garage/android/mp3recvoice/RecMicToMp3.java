// Stands in for AndroidRecMp3's RecMicToMp3 (com.uraroji.garage.android.mp3recvoice, Y. Hirano, MIT),
// which records the microphone through LAME over JNI and is served by no registry. This one hears
// nothing: from start to stop it counts the time, and at stop writes that long a silent mp3.
package com.uraroji.garage.android.mp3recvoice;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Records into an mp3 file at the path: MPEG-1 layer III frames, mono, 128 kbit/s.
 */
public class RecMicToMp3 {
	/** A frame holds 1152 samples; its 417 bytes start with this header and are silent after it. */
	private static final byte[] FRAME_HEADER = { (byte) 0xFF, (byte) 0xFB, (byte) 0x90, (byte) 0xC0 };
	private static final int FRAME_BYTES = 417;

	private final String path;
	private final int sampleRate;
	private long startTime = -1;

	public RecMicToMp3(String path, int sampleRate) {
		this.path = path;
		this.sampleRate = sampleRate;
	}

	public void start() {
		if (startTime >= 0) {
			throw new IllegalStateException("already recording");
		}
		startTime = System.currentTimeMillis();
	}

	public boolean isRecording() {
		return startTime >= 0;
	}

	/** Writes the recording, at least one frame long. */
	public void stop() {
		if (startTime < 0) {
			return;
		}
		long frames = Math.max(1, (System.currentTimeMillis() - startTime) * sampleRate / 1152 / 1000);
		startTime = -1;
		byte[] frame = new byte[FRAME_BYTES];
		System.arraycopy(FRAME_HEADER, 0, frame, 0, FRAME_HEADER.length);
		try (FileOutputStream out = new FileOutputStream(path)) {
			for (long i = 0; i < frames; i++) {
				out.write(frame);
			}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}
}
