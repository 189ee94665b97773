package com.jalsania.wenta.recorder;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.jalsania.wenta.core.Core;
import com.education.b.tools.R;

import java.io.File;
import java.io.IOException;

import unnamed.AudioPrePlayClickListener;
import unnamed.CommonUtils;

/**
 * A recording before it is sent: play it, stop it, or delete it after a confirm. Shown while it
 * has a recording.
 */
public class AudioPrePlayView extends LinearLayout {

	/** Plays the recording at source; the play button is selected while it plays. */
	public final class Player implements MediaPlayer.OnCompletionListener {
		public String source;
		private MediaPlayer mediaPlayer;

		public void play() {
			stop();
			try {
				mediaPlayer = new MediaPlayer();
				mediaPlayer.setDataSource(source);
				mediaPlayer.setOnCompletionListener(this);
				mediaPlayer.prepare();
				mediaPlayer.start();
				playButton.setSelected(true);
			} catch (IOException e) {
				CommonUtils.logError(Core.getInstance(), e);
				stop();
			}
		}

		public void stop() {
			if (mediaPlayer != null) {
				mediaPlayer.release();
				mediaPlayer = null;
			}
			playButton.setSelected(false);
		}

		@Override
		public void onCompletion(MediaPlayer player) {
			stop();
		}
	}

	private final View playButton;
	private final Player player = new Player();

	public AudioPrePlayView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.view_audio_preplay, this);
		playButton = findViewById(R.id.imageButton_record_preview_controll);
		AudioPrePlayClickListener clickListener = new AudioPrePlayClickListener(this);
		playButton.setOnClickListener(clickListener);
		findViewById(R.id.frameLayout_record_preview_delete).setOnClickListener(clickListener);
		findViewById(R.id.imageButton_record_preview_delete).setOnClickListener(clickListener);
		setVisibility(GONE);
	}

	/** The recording to offer, or null. */
	public String getSource() {
		return player.source;
	}

	public void setSource(String path) {
		player.stop();
		player.source = path;
		setVisibility(VISIBLE);
	}

	/** Deletes the recording's file; the view hides. */
	public void deleteRecord() {
		player.stop();
		new File(player.source).delete();
		player.source = null;
		setVisibility(GONE);
	}

	public static Player getRecordPlayer(AudioPrePlayView view) {
		return view.player;
	}

	public static View getPlayButton(AudioPrePlayView view) {
		return view.playButton;
	}
}
