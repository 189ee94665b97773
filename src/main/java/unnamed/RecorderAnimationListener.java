/*
 * Reflects the recorder's lifecycle in AudioRecorderView and logs an analytics event for each
 * step. Start selects the record button, top image and finish text, then spins the top image. Stop
 * deselects the button and image and clears the spin but leaves the finish text selected. Finish
 * does what stop does and also deselects the finish text.
 */
package unnamed;

import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import com.jalsania.wenta.recorder.AudioRecorderView;
import com.education.b.tools.R;

public final class RecorderAnimationListener implements RecorderListener {
    private AudioRecorderView recorderView;

    public RecorderAnimationListener(AudioRecorderView view) {
        this.recorderView = view;
    }

    @Override
    public final void onRecordStart() {
        // The rotate animation is loaded only on the first start, stored on the view and reused
        // afterwards.
        if (AudioRecorderView.getRotateAnimation(this.recorderView) == null) {
            AudioRecorderView.setRotateAnimation(this.recorderView, AnimationUtils.loadAnimation(this.recorderView.getContext(), R.anim.rotate));
            // A linear interpolator gives the spin a constant speed with no easing at each turn.
            AudioRecorderView.getRotateAnimation(this.recorderView).setInterpolator(new LinearInterpolator());
        }

        Analytics.onEvent(this.recorderView.getContext(), "9501", "");
        AudioRecorderView.getRecordButton(this.recorderView).setSelected(true);
        AudioRecorderView.getTopImageView(this.recorderView).setSelected(true);
        AudioRecorderView.getFinishTextView(this.recorderView).setSelected(true);
        AudioRecorderView.getTopImageView(this.recorderView).startAnimation(AudioRecorderView.getRotateAnimation(this.recorderView));
    }

    @Override
    public final void onRecordStop() {
        Analytics.onEvent(this.recorderView.getContext(), "9502", "");
        AudioRecorderView.getRecordButton(this.recorderView).setSelected(false);
        AudioRecorderView.getTopImageView(this.recorderView).setSelected(false);
        // Unlike onRecordFinish, the finish text keeps its selected state here.
        AudioRecorderView.getTopImageView(this.recorderView).clearAnimation();
    }

    @Override
    public final void onRecordFinish(final String path) {
        Analytics.onEvent(this.recorderView.getContext(), "9503", "");
        AudioRecorderView.getRecordButton(this.recorderView).setSelected(false);
        AudioRecorderView.getTopImageView(this.recorderView).setSelected(false);
        AudioRecorderView.getTopImageView(this.recorderView).clearAnimation();
        AudioRecorderView.getFinishTextView(this.recorderView).setSelected(false);
    }

}
