package unnamed;

import android.graphics.Rect;

/**
 * A block that opens its content in the image detail screen when tapped.
 */
public interface ClickableBlock {
	void openImageDetail();

	/**
	 * The part of the block's area (left, top, right, bottom) that takes taps, or null when none
	 * does.
	 */
	Rect clipRect(int left, int top, int right, int bottom);
}
