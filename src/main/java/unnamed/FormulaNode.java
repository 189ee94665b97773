package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

/**
 * A formula laid out as a tree. Every node measures itself at a text size into a width and the
 * parts above (ascent) and below (descent) its baseline, then draws itself at a baseline. Sizes
 * are fractions of the text size, so a formula scales with its text.
 */
public abstract class FormulaNode {
	float width;
	float ascent;
	float descent;

	private int renderedBaseline;

	abstract void measure(Paint paint, float size);

	/** Draws with the node's baseline at y and its left edge at x. */
	abstract void draw(Canvas canvas, Paint paint, float x, float y);

	/** The bracket this node shows ('(' ')' '[' ']'), or 0. */
	char bracket() {
		return 0;
	}

	/** Makes a bracket tall enough for what it encloses. */
	void stretch(float enclosedAscent, float enclosedDescent) {
	}

	/** Draws the formula at the paint's text size into a bitmap that fits it. */
	public final Bitmap render(Paint paint) {
		Paint formulaPaint = new Paint(paint);
		formulaPaint.setAntiAlias(true);
		measure(formulaPaint, paint.getTextSize());
		renderedBaseline = (int) Math.ceil(ascent);
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, (int) Math.ceil(width)),
				Math.max(1, renderedBaseline + (int) Math.ceil(descent)), Bitmap.Config.ARGB_8888);
		draw(new Canvas(bitmap), formulaPaint, 0, renderedBaseline);
		return bitmap;
	}

	/** Pixels from the top of the rendered bitmap to the formula's baseline. */
	public final int getBaseline() {
		return renderedBaseline;
	}

	/** A number, a letter, an operator or a bracket. Operators get room on both sides. */
	static final class Text extends FormulaNode {
		private static final String OPERATORS = "+-=<>×÷±·≤≥≠";
		private final String text;
		private float size;
		private float pad;
		private float fontAscent;
		private float fontDescent;

		Text(String text) {
			this.text = text;
		}

		@Override
		void measure(Paint paint, float size) {
			this.size = size;
			paint.setTextSize(size);
			Paint.FontMetrics metrics = paint.getFontMetrics();
			fontAscent = -metrics.ascent;
			fontDescent = metrics.descent;
			ascent = fontAscent;
			descent = fontDescent;
			pad = OPERATORS.contains(text) ? size * 0.2F : 0;
			width = paint.measureText(text) + 2 * pad;
		}

		@Override
		void draw(Canvas canvas, Paint paint, float x, float y) {
			paint.setTextSize(size);
			if (ascent + descent > fontAscent + fontDescent) {
				// A stretched bracket: the glyph is scaled to span from y - ascent to y + descent.
				canvas.save();
				canvas.translate(x + pad, y - ascent);
				canvas.scale(1, (ascent + descent) / (fontAscent + fontDescent));
				canvas.drawText(text, 0, fontAscent, paint);
				canvas.restore();
			} else {
				canvas.drawText(text, x + pad, y, paint);
			}
		}

		@Override
		char bracket() {
			return text.length() == 1 && "()[]".contains(text) ? text.charAt(0) : 0;
		}

		@Override
		void stretch(float enclosedAscent, float enclosedDescent) {
			if (enclosedAscent + enclosedDescent > ascent + descent) {
				ascent = enclosedAscent;
				descent = enclosedDescent;
			}
		}
	}

	/** Nodes side by side on one baseline; a bracket pair grows to what it encloses. */
	static final class Row extends FormulaNode {
		private final List<FormulaNode> items;

		Row(List<FormulaNode> items) {
			this.items = items;
		}

		@Override
		void measure(Paint paint, float size) {
			Deque<Integer> open = new ArrayDeque<Integer>();
			for (int i = 0; i < items.size(); i++) {
				FormulaNode item = items.get(i);
				item.measure(paint, size);
				char bracket = item.bracket();
				if (bracket == '(' || bracket == '[') {
					open.push(i);
				} else if ((bracket == ')' || bracket == ']') && !open.isEmpty()) {
					int start = open.pop();
					float enclosedAscent = 0;
					float enclosedDescent = 0;
					for (int j = start + 1; j < i; j++) {
						enclosedAscent = Math.max(enclosedAscent, items.get(j).ascent);
						enclosedDescent = Math.max(enclosedDescent, items.get(j).descent);
					}
					items.get(start).stretch(enclosedAscent, enclosedDescent);
					item.stretch(enclosedAscent, enclosedDescent);
				}
			}
			width = 0;
			ascent = 0;
			descent = 0;
			for (FormulaNode item : items) {
				width += item.width;
				ascent = Math.max(ascent, item.ascent);
				descent = Math.max(descent, item.descent);
			}
		}

		@Override
		void draw(Canvas canvas, Paint paint, float x, float y) {
			for (FormulaNode item : items) {
				item.draw(canvas, paint, x, y);
				x += item.width;
			}
		}
	}

	/** Numerator over denominator, the bar at the height of a minus sign. */
	static final class Fraction extends FormulaNode {
		private final FormulaNode numerator;
		private final FormulaNode denominator;
		private float axis;
		private float bar;
		private float gap;

		Fraction(FormulaNode numerator, FormulaNode denominator) {
			this.numerator = numerator;
			this.denominator = denominator;
		}

		@Override
		void measure(Paint paint, float size) {
			numerator.measure(paint, size);
			denominator.measure(paint, size);
			axis = size * 0.3F;
			bar = Math.max(1, size / 16);
			gap = size * 0.1F;
			width = Math.max(numerator.width, denominator.width) + size * 0.3F;
			ascent = axis + bar / 2 + gap + numerator.ascent + numerator.descent;
			descent = bar / 2 + gap + denominator.ascent + denominator.descent - axis;
		}

		@Override
		void draw(Canvas canvas, Paint paint, float x, float y) {
			float barY = y - axis;
			canvas.drawRect(x + gap, barY - bar / 2, x + width - gap, barY + bar / 2, paint);
			numerator.draw(canvas, paint, x + (width - numerator.width) / 2, barY - bar / 2 - gap - numerator.descent);
			denominator.draw(canvas, paint, x + (width - denominator.width) / 2, barY + bar / 2 + gap + denominator.ascent);
		}
	}

	/** The radical sign with its bar over the radicand. */
	static final class Sqrt extends FormulaNode {
		private final FormulaNode radicand;
		private float sign;
		private float line;
		private float gap;

		Sqrt(FormulaNode radicand) {
			this.radicand = radicand;
		}

		@Override
		void measure(Paint paint, float size) {
			radicand.measure(paint, size);
			sign = size * 0.6F;
			line = Math.max(1, size / 16);
			gap = size * 0.1F;
			width = sign + radicand.width + gap;
			ascent = radicand.ascent + gap + line;
			descent = radicand.descent;
		}

		@Override
		void draw(Canvas canvas, Paint paint, float x, float y) {
			float top = y - ascent + line / 2;
			float bottom = y + descent;
			Path path = new Path();
			path.moveTo(x + sign * 0.1F, bottom - (bottom - top) * 0.4F);
			path.lineTo(x + sign * 0.4F, bottom);
			path.lineTo(x + sign, top);
			path.lineTo(x + width, top);
			Paint stroke = new Paint(paint);
			stroke.setStyle(Paint.Style.STROKE);
			stroke.setStrokeWidth(line);
			canvas.drawPath(path, stroke);
			radicand.draw(canvas, paint, x + sign, y);
		}
	}

	/** A base with a superscript, a subscript or both, at 0.7 of its size. */
	static final class Script extends FormulaNode {
		private final FormulaNode base;
		private final FormulaNode sup;
		private final FormulaNode sub;
		private float size;
		private float supShift;
		private float subShift;

		Script(FormulaNode base, FormulaNode sup, FormulaNode sub) {
			this.base = base;
			this.sup = sup;
			this.sub = sub;
		}

		@Override
		void measure(Paint paint, float size) {
			this.size = size;
			base.measure(paint, size);
			if (sup != null) {
				sup.measure(paint, size * 0.7F);
			}
			if (sub != null) {
				sub.measure(paint, size * 0.7F);
			}
			place();
		}

		/** The scripts follow the base's top and bottom, so a tall base lifts its exponent. */
		private void place() {
			ascent = base.ascent;
			descent = base.descent;
			float scriptWidth = 0;
			if (sup != null) {
				supShift = Math.max(size * 0.4F, base.ascent - sup.ascent * 0.6F);
				ascent = Math.max(ascent, supShift + sup.ascent);
				scriptWidth = sup.width;
			}
			if (sub != null) {
				subShift = Math.max(size * 0.2F, base.descent - sub.descent * 0.5F);
				descent = Math.max(descent, subShift + sub.descent);
				scriptWidth = Math.max(scriptWidth, sub.width);
			}
			width = base.width + size * 0.05F + scriptWidth;
		}

		@Override
		void draw(Canvas canvas, Paint paint, float x, float y) {
			base.draw(canvas, paint, x, y);
			float scriptX = x + base.width + size * 0.05F;
			if (sup != null) {
				sup.draw(canvas, paint, scriptX, y - supShift);
			}
			if (sub != null) {
				sub.draw(canvas, paint, scriptX, y + subShift);
			}
		}

		@Override
		char bracket() {
			return base.bracket();
		}

		@Override
		void stretch(float enclosedAscent, float enclosedDescent) {
			base.stretch(enclosedAscent, enclosedDescent);
			place();
		}
	}
}
