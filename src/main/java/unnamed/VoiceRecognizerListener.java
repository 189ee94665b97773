/*
 * Receives recognizer events for a VoiceTransformWindow and updates it through its static
 * accessors. Results go to the window's callback, volume picks one of seven icons, and end of
 * speech, the last result or an error switch the window to its recognizing state; the last result
 * and errors also schedule closing.
 */
package unnamed;

import android.util.Log;
import android.widget.Toast;

import com.education.b.tools.R;

/**
 * 语音识别监听器
 */
public class VoiceRecognizerListener {
    /**
     * 宿主
     */
    public final VoiceTransformWindow window;
    /**
     * 音量图标
     */
    public int[] volumeIcons;

    public VoiceRecognizerListener(VoiceTransformWindow window) {
        this.window = window;
        // Seven icons, indexed 0 to 6 by onVolumeChanged.
        volumeIcons = new int[]{R.drawable.image_voice_volume_0, R.drawable.image_voice_volume_1,
                R.drawable.image_voice_volume_2, R.drawable.image_voice_volume_3,
                R.drawable.image_voice_volume_4, R.drawable.image_voice_volume_5,
                R.drawable.image_voice_volume_6};
    }

    public void onResult(String text, boolean isLast) {
        // Each partial result is forwarded; the callback may be null.
        if (VoiceTransformWindow.getCallback(window) != null) {
            VoiceTransformWindow.getCallback(window).onResult(text);
        }
        // After the final result the window shows the recognizing state and closing is scheduled.
        if (isLast) {
            VoiceTransformWindow.showRecognizing(window);
            VoiceTransformWindow.scheduleDismiss(window, 1000);
        }
    }

    public void onVolumeChanged(int volume) {
        Log.i("VoiceInputWindow", "volune = " + volume);
        int max = 6;
        // Rounds up in steps of 16: 0 gives 0, 1 to 16 give 1, 17 to 32 give 2, and anything above
        // 80 is capped at 6.
        int index = (volume + 15) / 16;
        if (index > max) {
            index = max;
        }
        VoiceTransformWindow.getStateImage(window).setImageResource(volumeIcons[index]);
    }

    public void onSpeechEnd() {
        VoiceTransformWindow.showRecognizing(window);
    }

    public void onError(VoiceError error) {
        VoiceTransformWindow.showRecognizing(window);
        // A null error skips logging, but the toast and scheduled closing still happen.
        if (error != null) {
            CommonUtils.logError(VoiceTransformWindow.getActivity(window), new Throwable(error.toString()));
        }
        Toast.makeText(VoiceTransformWindow.getActivity(window), R.string.text_voice_recognizer_error_tip, Toast.LENGTH_SHORT)
                .show();
        VoiceTransformWindow.scheduleDismiss(window, 1000);
    }
}
