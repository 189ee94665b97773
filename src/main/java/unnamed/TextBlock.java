package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * A run of plain text on one line. Its half-height is the text's baseline, so text sits on the
 * baseline of the formulas beside it.
 */
final class TextBlock extends BlockNode {
	final String text;
	final Paint paint;

	TextBlock(String text, Paint paint, int maxWidth) {
		super(maxWidth);
		this.text = text;
		this.paint = paint;
		Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
		contentWidth = (int) Math.ceil(paint.measureText(text));
		contentHeight = metrics.descent - metrics.ascent;
		baseline = -metrics.ascent;
	}

	@Override
	public void draw(Canvas canvas, int x, int y, Paint paint) {
		canvas.drawText(text, x, y + baseline, paint);
	}
}
