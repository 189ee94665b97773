package unnamed;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * A link in text, drawn in the colour the subclass gives and not underlined.
 */
public abstract class ColoredClickableSpan extends ClickableSpan {

	public abstract int getTextColor();

	@Override
	public void updateDrawState(TextPaint paint) {
		paint.setColor(getTextColor());
		paint.setUnderlineText(false);
	}
}
