package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * One piece of rich text laid out on a line: a run of text, a formula, an image or a table. A line
 * aligns its blocks on their half-heights; a block's size is contentWidth by contentHeight until a
 * subclass says otherwise.
 */
public abstract class BlockNode {
	protected int contentWidth;
	protected int contentHeight;
	/** Distance from the block's top to the point the line aligns it on. */
	protected int baseline;
	/** The widest the block may be: the width it was made for, then the width of its last stretch. */
	protected int maxWidth;

	private RedrawCallback redrawCallback;

	public BlockNode(int maxWidth) {
		this.maxWidth = maxWidth;
	}

	/**
	 * Fits the block into a line of the given width. Subclasses shrink what is wider and call this
	 * first.
	 */
	public void stretch(int width) {
		maxWidth = width;
	}

	public int getBitmapWidth() {
		return contentWidth;
	}

	public int getBitmapHeight() {
		return contentHeight;
	}

	public int getHalfHeight() {
		return baseline;
	}

	/** Draws the block with its top left corner at x, y. */
	public abstract void draw(Canvas canvas, int x, int y, Paint paint);

	public void setRedrawCallback(RedrawCallback callback) {
		redrawCallback = callback;
	}

	/** The block's content changed (an image arrived): its view lays it out and draws it again. */
	public void notifyRedraw() {
		if (redrawCallback != null) {
			redrawCallback.requestRedraw();
		}
	}
}
