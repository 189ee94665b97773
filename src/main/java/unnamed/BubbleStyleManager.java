package unnamed;

import android.graphics.Bitmap;

/**
 * The look of a chat's voice bubble for the bubble its writer chose.
 */
public final class BubbleStyleManager {
	private static final BubbleStyleManager instance = new BubbleStyleManager();

	public static BubbleStyleManager getInstance() {
		return instance;
	}

	/** side 0 left (others), 1 right (own). */
	public Bitmap getAudioStyle(int bubbleId, int side) {
		return side == 0 ? BubbleImageUtil.loadLeftBubble(bubbleId) : BubbleImageUtil.loadRightBubble(bubbleId);
	}
}
