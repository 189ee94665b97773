package com.jalsania.wenta.util.formulaanalysis.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import unnamed.BlockNode;
import unnamed.ClickableBlock;
import unnamed.RedrawCallback;
import unnamed.RichTextParser;

/**
 * Shows rich text (RichTextParser's markup: text, formulas, images, tables) broken into lines at
 * the view's width. Each line aligns its blocks on their half-heights. A tap on a clickable part
 * of a block (a squeezed formula's scale button, an image, a table) opens it in the detail screen;
 * other touches go to the parent, which takes the long presses.
 */
public class FormulaView extends View implements RedrawCallback {
	private final Paint paint;
	private final RichTextParser parser;

	private String content = "";
	private List<List<BlockNode>> paragraphs = new ArrayList<List<BlockNode>>();

	/** The width the lines were made for; -1 until the next measure lays them out. */
	private int layoutWidth = -1;
	private List<List<BlockNode>> lines = new ArrayList<List<BlockNode>>();
	/** lineTops[i] is where line i starts, lineTops[lines.size()] the bottom of the last one. */
	private int[] lineTops = new int[] { 0 };
	/** The height of line i above the point its blocks align on. */
	private int[] lineCentres = new int[0];
	private int widestLine;

	private ClickableBlock pressed;

	public FormulaView(Context context) {
		this(context, null);
	}

	public FormulaView(Context context, AttributeSet attrs) {
		super(context, attrs);
		int textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setTextSize(textSize);
		paint.setColor(0xFF333333);
		parser = new RichTextParser(paint, textSize, getResources().getDisplayMetrics().widthPixels);
	}

	public void setContent(String text) {
		content = text == null ? "" : text;
		// No bitmap cache: the blocks make their own (see RichTextParser.parse).
		paragraphs = parser.parse(content, this, null);
		layoutWidth = -1;
		requestLayout();
		invalidate();
	}

	/** The source as set, markup included. */
	public String getContent() {
		return content;
	}

	/** A block's content changed: lay the lines out again at the next measure, and draw them. */
	@Override
	public void requestRedraw() {
		layoutWidth = -1;
		requestLayout();
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int mode = MeasureSpec.getMode(widthMeasureSpec);
		int width = mode == MeasureSpec.UNSPECIFIED ? getResources().getDisplayMetrics().widthPixels
				: MeasureSpec.getSize(widthMeasureSpec);
		int lineWidth = width - getPaddingLeft() - getPaddingRight();
		if (lineWidth != layoutWidth) {
			layoutLines(lineWidth);
		}
		// wrap_content takes the widest line, so short text keeps a bubble small.
		if (mode != MeasureSpec.EXACTLY) {
			width = Math.min(width, widestLine + getPaddingLeft() + getPaddingRight());
		}
		setMeasuredDimension(width,
				resolveSize(lineTops[lines.size()] + getPaddingBottom(), heightMeasureSpec));
	}

	/** Fits every block into the width, breaks them into lines and places the lines. */
	private void layoutLines(int width) {
		layoutWidth = width;
		lines = new ArrayList<List<BlockNode>>();
		if (width > 0) {
			for (List<BlockNode> paragraph : paragraphs) {
				for (BlockNode block : paragraph) {
					block.stretch(width);
				}
			}
			lines = parser.breakIntoLines(paragraphs, width);
		}
		lineTops = new int[lines.size() + 1];
		lineCentres = new int[lines.size()];
		lineTops[0] = getPaddingTop();
		widestLine = 0;
		for (int i = 0; i < lines.size(); i++) {
			// A line is as tall as its highest part above the centre plus its deepest part below;
			// an empty line is one text line high.
			int above = lines.get(i).isEmpty() ? (int) -paint.ascent() : 0;
			int below = lines.get(i).isEmpty() ? (int) paint.descent() : 0;
			int lineWidth = 0;
			for (BlockNode block : lines.get(i)) {
				above = Math.max(above, block.getHalfHeight());
				below = Math.max(below, block.getBitmapHeight() - block.getHalfHeight());
				lineWidth += block.getBitmapWidth();
			}
			lineCentres[i] = above;
			lineTops[i + 1] = lineTops[i] + above + below;
			widestLine = Math.max(widestLine, lineWidth);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		for (int i = 0; i < lines.size(); i++) {
			int x = getPaddingLeft();
			for (BlockNode block : lines.get(i)) {
				block.draw(canvas, x, lineTops[i] + lineCentres[i] - block.getHalfHeight(), paint);
				x += block.getBitmapWidth();
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		ClickableBlock hit = blockAt((int) event.getX(), (int) event.getY());
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN) {
			pressed = hit;
		} else if (action == MotionEvent.ACTION_UP && pressed != null && pressed == hit) {
			hit.openImageDetail();
		}
		boolean handled = pressed != null;
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			pressed = null;
		}
		return handled || super.onTouchEvent(event);
	}

	/** The clickable block whose clip rect holds the point, or null. */
	private ClickableBlock blockAt(int x, int y) {
		for (int i = 0; i < lines.size(); i++) {
			if (y < lineTops[i] || y >= lineTops[i + 1]) {
				continue;
			}
			int left = getPaddingLeft();
			for (BlockNode block : lines.get(i)) {
				int top = lineTops[i] + lineCentres[i] - block.getHalfHeight();
				if (block instanceof ClickableBlock) {
					Rect rect = ((ClickableBlock) block).clipRect(left, top, left + block.getBitmapWidth(),
							top + block.getBitmapHeight());
					if (rect != null && rect.contains(x, y)) {
						return (ClickableBlock) block;
					}
				}
				left += block.getBitmapWidth();
			}
		}
		return null;
	}
}
