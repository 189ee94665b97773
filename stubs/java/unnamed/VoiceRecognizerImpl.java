/*
 * Stand-in for the speech recognizer service (iFlytek's MSC SDK, not served by any registry)
 * behind the app's VoiceRecognizer. There is no microphone: what the user says is heard, a test
 * puts it there. Half a second after listening starts, the volume rises, the speech ends and the
 * text comes as one last result; with nothing said, the service's no-speech error comes after
 * five seconds.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class VoiceRecognizerImpl implements VoiceRecognizer {
	/** What the user says into the microphone; null is silence. */
	public static String heard;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private VoiceRecognizerListener listener;

	@Override
	public void initialize(Activity activity, VoiceRecognizerListener listener) {
		this.listener = listener;
	}

	/** Every language is heard alike here. */
	@Override
	public void setLanguage(String language) {
	}

	@Override
	public void start() {
		if (heard != null) {
			final String text = heard;
			handler.postDelayed(() -> {
				listener.onVolumeChanged(48);
				listener.onSpeechEnd();
				listener.onResult(text, true);
			}, 500);
		} else {
			handler.postDelayed(() -> listener.onError(new VoiceError(10118, "您好像没有说话哦")), 5000);
		}
	}

	@Override
	public void cancel() {
		handler.removeCallbacksAndMessages(null);
	}

	@Override
	public void pause() {
		cancel();
	}

	@Override
	public void restart() {
		cancel();
		start();
	}
}
