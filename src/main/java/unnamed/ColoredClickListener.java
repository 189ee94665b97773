package unnamed;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * A clickable span drawn in the subclass's link colour, without the underline.
 */
public abstract class ColoredClickListener extends ClickableSpan {

	public abstract int getLinkColor();

	@Override
	public void updateDrawState(TextPaint paint) {
		paint.setColor(getLinkColor());
		paint.setUnderlineText(false);
	}
}
