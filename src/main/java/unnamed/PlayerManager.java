package unnamed;

import android.media.AudioManager;

import com.jalsania.wenta.core.Core;

/**
 * The voice player's setup, done once on the first launch.
 */
public final class PlayerManager {

	private static PlayerManager instance = new PlayerManager();

	public static PlayerManager getInstance() {
		return instance;
	}

	/**
	 * Voice answers play on the music stream at its current volume.
	 */
	public void prepare() {
		AudioManager audioManager = (AudioManager) Core.getInstance().getSystemService(android.content.Context.AUDIO_SERVICE);
		audioManager.setMode(AudioManager.MODE_NORMAL);
	}
}
