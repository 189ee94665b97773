package com.jalsania.wenta.recorder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.education.b.tools.R;

import java.io.File;

import unnamed.AudioPlayClickListener;
import unnamed.AudioPlayManager;
import unnamed.RecordDownloader;

/**
 * A voice message in a list: its length, and a button that plays it (selected while playing) and
 * stops it. A server recording is downloaded once, then played from the cache.
 */
public class AudioPlayView extends LinearLayout {
	private View playButton;
	private TextView lengthView;
	private String source;
	private int length;
	private AudioPlayManager.Player player;
	private boolean downloading;
	/** Counts the seconds left while playing. */
	private final Runnable progress = new Runnable() {
		@Override
		public void run() {
			if (player != null && player.isPlaying()) {
				int left = Math.max(0, length - (int) ((System.currentTimeMillis() - playStart) / 1000));
				lengthView.setText(left + "''");
				postDelayed(this, 1000);
			}
		}
	};
	private long playStart;

	public AudioPlayView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.view_audio_play, this);
		playButton = findViewById(R.id.imageButton_record_preview_controll);
		lengthView = (TextView) findViewById(R.id.textView_record_preview_length);
	}

	/** Wires the play button; once per view. */
	public void init() {
		AudioPlayClickListener listener = new AudioPlayClickListener(this);
		findViewById(R.id.frameLayout_record_preview_controll).setOnClickListener(listener);
		playButton.setOnClickListener(listener);
	}

	/** A server url or a local file's path. */
	public void setPlaySource(String source) {
		this.source = source;
	}

	public void setPlayLength(int seconds) {
		this.length = seconds;
		refresh();
	}

	public void setPlayManager(AudioPlayManager.Player player) {
		this.player = player;
		player.view = this;
		refresh();
	}

	/** Shows the player's state: playing or not, and the length. */
	public void refresh() {
		boolean playing = player != null && player.isPlaying();
		playButton.setSelected(playing);
		if (!playing) {
			lengthView.setText(length + "''");
		}
	}

	public static AudioPlayManager.Player getAudioPlayer(AudioPlayView view) {
		return view.player;
	}

	public static View getPlayButton(AudioPlayView view) {
		return view.playButton;
	}

	/** The recording as a file here: the local one, or the server's once downloaded; else null. */
	public static File getLocalRecord(AudioPlayView view) {
		if (view.source == null) {
			return null;
		}
		return new File(isRemote(view) ? RecordDownloader.getLocalPath(view.source, ".mp3") : view.source);
	}

	private static boolean isRemote(AudioPlayView view) {
		return view.source.contains("://");
	}

	public static void startPlayProgress(AudioPlayView view) {
		view.playStart = System.currentTimeMillis();
		view.removeCallbacks(view.progress);
		view.progress.run();
	}

	/** A server recording may be downloaded while no download of it runs; this starts one. */
	public static boolean isDownloadAllowed(AudioPlayView view) {
		if (view.downloading || view.source == null || !isRemote(view)) {
			return false;
		}
		view.downloading = true;
		return true;
	}

	public static String getRemoteRecordUrl(AudioPlayView view) {
		return view.source != null && isRemote(view) ? view.source : null;
	}

	public static void finishDownload(AudioPlayView view) {
		view.downloading = false;
	}

	/** The chat bubble the player sits in (BubbleStyleManager.getAudioStyle). */
	public void setStyle(android.graphics.Bitmap bubble) {
		if (bubble != null) {
			setBackgroundDrawable(new android.graphics.drawable.BitmapDrawable(getResources(), bubble));
		}
	}

	/** The picture on the play button while the recording loads. */
	public void setLoadingImage(int drawableRes) {
		playButton.setBackgroundResource(drawableRes);
	}
}
