package com.jalsania.wenta.recorder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.education.b.tools.R;

import java.io.File;

import unnamed.RecordClickListener;
import unnamed.RecorderAnimationListener;
import unnamed.RecorderListener;
import unnamed.VoiceRecorder;

/**
 * Records a voice message: the round button starts and pauses recording (the ring above it turns
 * meanwhile), and "finish" joins what was recorded into one mp3 for the listener.
 */
public class AudioRecorderView extends LinearLayout implements RecorderListener {
	private final VoiceRecorder recorder;
	private final View recordButton;
	private final View topImageView;
	private final TextView finishTextView;
	private final TextView stateText;
	private boolean recordState;
	private Animation rotateAnimation;

	public AudioRecorderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.view_audio_recorder, this);
		recordButton = findViewById(R.id.imageView_recorder_button);
		topImageView = findViewById(R.id.imageView_recorder_top);
		finishTextView = (TextView) findViewById(R.id.textView_recorder_finish);
		stateText = (TextView) findViewById(R.id.textView_recorder_state);
		recorder = new VoiceRecorder(new File(context.getCacheDir(), "record").getAbsolutePath());
		recorder.addListener(new RecorderAnimationListener(this));
		recorder.addListener(this);
		RecordClickListener clickListener = new RecordClickListener(this);
		findViewById(R.id.frameLayout_recorder).setOnClickListener(clickListener);
		finishTextView.setOnClickListener(clickListener);
	}

	/** Also hears the recorder, for the finished recording. */
	public void setRecorderListener(RecorderListener listener) {
		recorder.addListener(listener);
	}

	@Override
	public void onRecordStart() {
	}

	/** Stopped by finish too: the next tap records again. */
	@Override
	public void onRecordStop() {
		setRecordState(this, false);
	}

	@Override
	public void onRecordFinish(String path) {
	}

	public static boolean getRecordState(AudioRecorderView view) {
		return view.recordState;
	}

	/** True while a tap has recording under way: the hint then says a tap pauses it. */
	public static void setRecordState(AudioRecorderView view, boolean recording) {
		view.recordState = recording;
		view.stateText.setText(recording ? R.string.text_record_pause : R.string.text_record_start);
	}

	public static VoiceRecorder getRecorder(AudioRecorderView view) {
		return view.recorder;
	}

	public static Animation getRotateAnimation(AudioRecorderView view) {
		return view.rotateAnimation;
	}

	public static void setRotateAnimation(AudioRecorderView view, Animation animation) {
		view.rotateAnimation = animation;
	}

	public static View getRecordButton(AudioRecorderView view) {
		return view.recordButton;
	}

	public static View getTopImageView(AudioRecorderView view) {
		return view.topImageView;
	}

	public static TextView getFinishTextView(AudioRecorderView view) {
		return view.finishTextView;
	}
}
