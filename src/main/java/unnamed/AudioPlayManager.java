package unnamed;

import android.media.MediaPlayer;

import com.jalsania.wenta.core.Core;
import com.jalsania.wenta.recorder.AudioPlayView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * A list's voice players, one per recording, so a row recycled for another answer shows that
 * answer's player; only one of them plays at a time.
 */
public final class AudioPlayManager {
	private final Map<String, Player> players = new HashMap<String, Player>();

	/** The player of the recording at url (a server url or a local path). */
	public Player getPlayManager(String url) {
		Player player = players.get(url);
		if (player == null) {
			player = new Player();
			players.put(url, player);
		}
		return player;
	}

	/** Plays one recording; the view it is shown in follows its state. */
	public final class Player implements MediaPlayer.OnCompletionListener {
		private MediaPlayer mediaPlayer;
		/** The view showing this player, set by AudioPlayView.setPlayManager. */
		public AudioPlayView view;

		public boolean isPlaying() {
			return mediaPlayer != null;
		}

		/** Plays the file at path, stopping whatever else the list plays. */
		public void play(String path) {
			for (Player other : players.values()) {
				other.stop();
			}
			try {
				mediaPlayer = new MediaPlayer();
				mediaPlayer.setDataSource(path);
				mediaPlayer.setOnCompletionListener(this);
				mediaPlayer.prepare();
				mediaPlayer.start();
			} catch (IOException e) {
				CommonUtils.logError(Core.getInstance(), e);
				stop();
			}
			refresh();
		}

		public void stop() {
			if (mediaPlayer != null) {
				mediaPlayer.release();
				mediaPlayer = null;
				refresh();
			}
		}

		@Override
		public void onCompletion(MediaPlayer player) {
			stop();
		}

		private void refresh() {
			if (view != null && AudioPlayView.getAudioPlayer(view) == this) {
				view.refresh();
			}
		}
	}
}
