/*
 * Table block that parses tr and td markup, lays out each cell's content in a grid and paints the
 * whole table, grid lines included, into one bitmap. The given RichTextParser parses each cell and
 * breaks it into lines of at most blockWidth, giving rows of cells, cells of lines and lines of
 * blocks. layoutTable sizes rows and columns, stretches each block to its column width and renders
 * the bitmap. stretch then scales that bitmap down evenly to fit the available width, and draw
 * paints the scaled copy. requestRedraw batches redraw requests through a shared handler.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.jalsania.wenta.core.Core;
import com.jalsania.wenta.imagedetail.ImageDetailAndProcessActivity;
import com.education.b.tools.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class FormulaTable extends BlockNode implements RedrawCallback, ClickableBlock {
	private static Bitmap placeholderBitmap;

	/**
	 * Line-break width handed to the parser for cell content.
	 */
	private final static int blockWidth = CommonUtils.dpToPx(100);
	/**
	 * Horizontal space added on each side of every column.
	 */
	private final static int blockSpacing = CommonUtils.dpToPx(10);
	/**
	 * Vertical space added above and below every row.
	 */
	private final static int blockPadding = CommonUtils.dpToPx(5);

	/**
	 * One handler for all tables, on the looper of the thread that first loads the class, or the
	 * main looper if that thread has none.
	 */
	private static Handler layoutHandler;

	private Paint paint;
	/**
	 * Nesting is rows, then cells, then lines, then the blocks on a line.
	 */
	private List<List<List<List<BlockNode>>>> rows;
	private Bitmap fullBitmap;
	/**
	 * Null until stretch runs, so the reported width and height are 0 before then, and draw needs
	 * stretch first.
	 */
	private Bitmap scaledBitmap;

	private int[] columnWidths;
	private int[] rowHeights;

	static {
		placeholderBitmap = BitmapFactory.decodeResource(Core.getInstance().getResources(), R.drawable.image_loading);
		Looper looper = Looper.myLooper();
		if (looper == null) {
			looper = Looper.getMainLooper();
		}
		layoutHandler = new TableRedrawHandler(looper);
	}

	public FormulaTable(final String source, final RichTextParser parser, final Paint paint, final RedrawCallback redrawCallback,
			final int maxWidth, final Map<String, Bitmap> cache) {
		super(maxWidth);

		this.paint = null;
		rows = null;
		fullBitmap = null;
		scaledBitmap = null;
		setRedrawCallback(redrawCallback);
		this.paint = paint;
		this.rows = new ArrayList<List<List<List<BlockNode>>>>();
		parseRows(source, parser, cache);
		this.layoutTable();
	}
	
	@Override
	public final int getBitmapWidth() {
		return scaledBitmap == null ? 0 : scaledBitmap.getWidth();
	}

	@Override
	public final int getBitmapHeight() {
		return scaledBitmap == null ? 0 : scaledBitmap.getHeight();
	}

	/**
	 * All sizes are reset first, so the method can run again after cell content changes.
	 */
	protected final void layoutTable() {
		this.contentWidth = 0;
		contentHeight = 0;

		this.rowHeights = new int[rows.size()];

		int maxColumn = 0;
		for (int i = 0; i < rows.size(); i++) {
			List<List<List<BlockNode>>> row = rows.get(i);
			int column = row.size();
			maxColumn = column > maxColumn ? column : maxColumn;
			int rowHeight = 0;
			for (int j = 0; j < column; j++) {
				List<List<BlockNode>> cell = row.get(j);
				int cellHeight = 0;
				for (int k = 0; k < cell.size(); k++) {
					List<BlockNode> element = cell.get(k);
					int lineHeight = 0;

					if (element != null && element.size() > 0) {
						BlockNode blockNode = element.get(0);

						// A line's height is the tallest part above the blocks' half heights plus
						// the tallest part below; blocks of half 10 in 30 and half 20 in 24 give
						// 20 plus 20, so 40.
						int topH = blockNode.getHalfHeight();
						int bottomH = blockNode.getBitmapHeight() - blockNode.getHalfHeight();
						for (int l = 1; l < element.size(); l++) {
							BlockNode block = element.get(l);
							if (block.getHalfHeight() > topH) {
								topH = block.getHalfHeight();
							}

							if (block.getBitmapHeight() - block.getHalfHeight() > bottomH) {
								bottomH = block.getBitmapHeight() - block.getHalfHeight();
							}
						}

						lineHeight = topH + bottomH;
					}

					// Lines stack, so a cell's height is the sum of its line heights, and a row
					// takes its tallest cell plus padding on both sides.
					cellHeight += lineHeight;
				}

				rowHeight = cellHeight > rowHeight ? cellHeight : rowHeight;
			}

			rowHeights[i] = rowHeight + FormulaTable.blockPadding * 2;
		}

		this.columnWidths = new int[maxColumn];

		int columnWidth = 0;
		for (int i = 0; i < maxColumn; i++) {
			for (int j = 0; j < rows.size(); j++) {
				List<List<List<BlockNode>>> row = rows.get(j);
				// Rows with fewer cells simply add nothing to this column.
				if (i < row.size()) {
					List<List<BlockNode>> cell = row.get(i);
					int cellWidth = 0;
					for (int k = 0; k < cell.size(); k++) {
						List<BlockNode> element = cell.get(k);
						int lineWidth = 0;
						for (int l = 0; l < element.size(); l++) {
							BlockNode blockNode = element.get(l);
							lineWidth += blockNode.getBitmapWidth();
						}

						cellWidth = lineWidth > cellWidth ? lineWidth : cellWidth;
					}

					columnWidth = cellWidth > columnWidth ? cellWidth : columnWidth;
				}
			}

			// A column is as wide as its widest line in any row plus blockSpacing on both sides; a
			// 120-pixel line with 10-pixel spacing gives 140.
			columnWidths[i] = columnWidth + FormulaTable.blockSpacing * 2;
			columnWidth = 0;
		}

		for (int i = 0; i < columnWidths.length; i++) {
			contentWidth += columnWidths[i];
		}

		for (int i = 0; i < rowHeights.length; i++) {
			contentHeight += rowHeights[i];
		}

		// The table's baseline is its vertical middle.
		baseline = contentHeight / 2;

		// update max width
		for (int i = 0; i < rows.size(); i++) {
			List<List<List<BlockNode>>> row = rows.get(i);
			for (int j = 0; j < row.size(); j++) {
				List<List<BlockNode>> cell = row.get(j);
				for (int k = 0; k < cell.size(); k++) {
					List<BlockNode> element = cell.get(k);
					for (int l = 0; l < element.size(); l++) {
						// Each block is stretched to its column's full width, spacing included, so
						// wide content shrinks before it is drawn.
						element.get(l).stretch(columnWidths[j]);
					}
				}
			}
		}

		// A table with no rows or no cells falls back to the shared loading image.
		if (contentWidth <= 0 || contentHeight <= 0) {
			fullBitmap = FormulaTable.placeholderBitmap;
			contentHeight = fullBitmap.getHeight();
			contentWidth = fullBitmap.getWidth();
			baseline = contentHeight / 2;
		} else {
			// draw blocks to bitmap
			this.fullBitmap = Bitmap.createBitmap(this.contentWidth, contentHeight, Bitmap.Config.ARGB_4444);
			Canvas canvas = new Canvas(fullBitmap);

			// Border lines are drawn one pixel inside the edges so they stay within the bitmap.
			canvas.drawLine(0, 1, contentWidth, 1, paint);
			int top = 0;
			for (int i = 0; i < rows.size(); i++) {
				List<List<List<BlockNode>>> row = rows.get(i);
				int left = 0;
				for (int j = 0; j < row.size(); j++) {
					// Cell content starts blockSpacing in from the column's left edge and
					// blockPadding below the row's top.
					drawRow(canvas, left + FormulaTable.blockSpacing, top + FormulaTable.blockPadding, row.get(j));
					left += columnWidths[j];
				}

				top += rowHeights[i];
				canvas.drawLine(0, top - 1, contentWidth, top - 1, paint);
			}

			canvas.drawLine(1, 0, 1, top, paint);
			int left = 0;
			for (int i = 0; i < columnWidths.length; i++) {
				left += columnWidths[i];
				canvas.drawLine(left - 1, 0, left - 1, top, paint);
			}
		}
	}

	private void drawRow(final Canvas canvas, int x, int y, final List<List<BlockNode>> row) {
		if (row != null) {
			for (int i = 0; i < row.size(); i++) {
				List<BlockNode> element = row.get(i);
				if (element != null && element.size() > 0) {
					BlockNode blockNode = element.get(0);

					// Each line aligns its blocks on a shared middle: each block moves down by the
					// line's largest top half minus its own, and the next line starts below the
					// full line height.
					int maxTopHeight = blockNode.getHalfHeight();
					int maxBottomHeight = blockNode.getBitmapHeight() - blockNode.getHalfHeight();

					for (int j = 1; j < element.size(); j++) {
						blockNode = element.get(j);
						if (blockNode.getHalfHeight() > maxTopHeight) {
							maxTopHeight = blockNode.getHalfHeight();
						}

						if (blockNode.getBitmapHeight() - blockNode.getHalfHeight() > maxBottomHeight) {
							maxBottomHeight = blockNode.getBitmapHeight() - blockNode.getHalfHeight();
						}
					}

					int canvasX = x;
					for (int j = 0; j < element.size(); j++) {
						blockNode = element.get(j);
						blockNode.draw(canvas, canvasX, y + maxTopHeight - blockNode.getHalfHeight(), paint);
						canvasX += blockNode.getBitmapWidth();
					}

					y += maxTopHeight + maxBottomHeight;
				}
			}
		}
	}

	private void parseRows(final String source, final RichTextParser parser, final Map<String, Bitmap> cache) {
		// Without DOTALL, '.' does not cross line breaks, so a row is only found when its tr tags
		// are on one line; the lazy match keeps neighbouring rows apart.
		Matcher rowMatcher = Pattern.compile("<tr>.*?</tr>").matcher(source);
		while (rowMatcher.find()) {
			String rowText = rowMatcher.group();
			List<List<List<BlockNode>>> tableRow = new ArrayList<List<List<BlockNode>>>();
			// The lookarounds capture only the text between td tags, not the tags themselves.
			Matcher cellMatcher = Pattern.compile("(?<=<td>).*?(?=</td>)").matcher(rowText);
			while (cellMatcher.find()) {
				// The table hands itself to the parser together with the shared bitmap cache.
				List<List<BlockNode>> blocks = parser.breakIntoLines(parser.parse(cellMatcher.group(), this, cache),
						FormulaTable.blockWidth);
				tableRow.add(blocks);
			}

			rows.add(tableRow);
		}
	}

	@Override
	public final void draw(final Canvas canvas, final int x, final int y, final Paint paint) {
		canvas.drawBitmap(scaledBitmap, x, y, paint);
	}

	@Override
	public final void stretch(int maxWidth) {
		super.stretch(maxWidth);
		// Scaling keeps the aspect ratio; a 600-pixel table fitted into 300 pixels becomes half
		// size both ways, while a narrower table stays full size.
		if (maxWidth < fullBitmap.getWidth()) {
			float scale = 1.0F * maxWidth / fullBitmap.getWidth();
			Matrix m = new Matrix();
			m.postScale(scale, scale);
			this.scaledBitmap = Bitmap.createBitmap(fullBitmap, 0, 0, fullBitmap.getWidth(), fullBitmap.getHeight(), m,
					true);
		} else {
			this.scaledBitmap = fullBitmap;
		}
	}

	@Override
	public final void openImageDetail() {
		// The detail screen gets the full-size bitmap, not the scaled copy.
		Core.getInstance().setDetailBitmap(fullBitmap);
		Intent intent = new Intent(Core.getInstance().getApplicationContext(), ImageDetailAndProcessActivity.class);
		intent.putExtra("BITMAP", true);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("KEY_IS_DRAW_WHITE_BACKGROUND", true);
		Core.getInstance().getApplicationContext().startActivity(intent);
	}

	@Override
	public Rect clipRect(int left, int top, int right, int bottom) {
		return new Rect(left, top, right, bottom);
	}

	@Override
	public void requestRedraw() {
		// Any pending message for this table is dropped and a new one is queued one second out, so
		// a burst of requests becomes one.
		Message message = layoutHandler.obtainMessage(0, this);
		layoutHandler.removeMessages(0, this);
		layoutHandler.sendMessageDelayed(message, 1000);
	}

}
