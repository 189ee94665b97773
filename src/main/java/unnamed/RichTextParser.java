package unnamed;

import android.graphics.Bitmap;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns rich text into blocks, and blocks into lines of a given width. The markup is the app's
 * own; everything outside it is plain text, and a line break starts a new line:
 * <ul>
 * <li>{@code $...$} a formula, on one line: numbers, letters and operators as typed, x^2 and x_1
 * (a longer script in braces: x^{10}), \frac{a}{b}, \sqrt{x}, brackets ( ) [ ], and \times \div
 * \pm \cdot \le \ge \ne \pi for signs a keyboard lacks.</li>
 * <li>{@code <img>url</img>} an image loaded from the url.</li>
 * <li>{@code <tr><td>...</td><td>...</td></tr>} a table row, one row per line; rows that follow each
 * other make one table, which stands on lines of its own. A cell holds text, formulas and images.</li>
 * </ul>
 * Example: {@code 解：$\frac{x^2}{2}=8$，所以 $x=\pm 4$\n<tr><td>x</td><td>$x^2$</td></tr>\n<img>http://host/a.png</img>}
 */
public final class RichTextParser {
	private static final Pattern MARKUP = Pattern.compile("\\$(.+?)\\$|<img>(.*?)</img>|((?:<tr>.*?</tr>\\s*)+)");

	private final Paint paint;
	private final int textSize;
	private final int maxWidth;

	/** paint draws the text and formulas at textSize; maxWidth is the widest a line can be. */
	public RichTextParser(Paint paint, int textSize, int maxWidth) {
		this.paint = paint;
		this.textSize = textSize;
		this.maxWidth = maxWidth;
	}

	/**
	 * Paragraphs of blocks, a paragraph for each source line and each table. Images and tables in
	 * the source tell callback when they change. cache is only handed on to the cells of tables:
	 * each block makes its own bitmap, and images come from the image loader's caches.
	 */
	public List<List<BlockNode>> parse(String source, RedrawCallback callback, Map<String, Bitmap> cache) {
		List<List<BlockNode>> paragraphs = new ArrayList<List<BlockNode>>();
		paragraphs.add(new ArrayList<BlockNode>());
		Matcher matcher = MARKUP.matcher(source);
		int last = 0;
		while (matcher.find()) {
			addText(paragraphs, source.substring(last, matcher.start()));
			List<BlockNode> paragraph = paragraphs.get(paragraphs.size() - 1);
			if (matcher.group(1) != null) {
				FormulaBlock formula = new FormulaBlock(maxWidth);
				formula.loadFormula(matcher.group(1), paint, textSize);
				paragraph.add(formula);
			} else if (matcher.group(2) != null) {
				ImageBlock image = new ImageBlock(maxWidth);
				image.loadImage(matcher.group(2).trim(), callback);
				paragraph.add(image);
			} else {
				if (!paragraph.isEmpty()) {
					paragraph = new ArrayList<BlockNode>();
					paragraphs.add(paragraph);
				}
				paragraph.add(new FormulaTable(matcher.group(3), this, paint, callback, maxWidth, cache));
				paragraphs.add(new ArrayList<BlockNode>());
			}
			last = matcher.end();
		}
		addText(paragraphs, source.substring(last));
		// A table or a line break at the end leaves no empty last line.
		if (paragraphs.size() > 1 && paragraphs.get(paragraphs.size() - 1).isEmpty()) {
			paragraphs.remove(paragraphs.size() - 1);
		}
		return paragraphs;
	}

	private void addText(List<List<BlockNode>> paragraphs, String text) {
		String[] pieces = text.split("\n", -1);
		for (int i = 0; i < pieces.length; i++) {
			if (i > 0) {
				paragraphs.add(new ArrayList<BlockNode>());
			}
			if (pieces[i].length() > 0) {
				paragraphs.get(paragraphs.size() - 1).add(new TextBlock(pieces[i], paint, maxWidth));
			}
		}
	}

	/**
	 * Fills lines of the given width with the paragraphs' blocks in order. Text is split where it
	 * overflows, after a space where there is one; any other block that doesn't fit starts a new
	 * line. An empty paragraph gives an empty line.
	 */
	public List<List<BlockNode>> breakIntoLines(List<List<BlockNode>> paragraphs, int width) {
		List<List<BlockNode>> lines = new ArrayList<List<BlockNode>>();
		for (List<BlockNode> paragraph : paragraphs) {
			List<BlockNode> line = new ArrayList<BlockNode>();
			lines.add(line);
			int room = width;
			for (BlockNode block : paragraph) {
				while (block != null) {
					if (block.getBitmapWidth() <= room || (line.isEmpty() && !(block instanceof TextBlock))) {
						line.add(block);
						room -= block.getBitmapWidth();
						block = null;
						continue;
					}
					if (block instanceof TextBlock) {
						TextBlock text = (TextBlock) block;
						int end = text.paint.breakText(text.text, true, room, null);
						// A space at the break or before it ends the line instead.
						int space = text.text.lastIndexOf(' ', end);
						if (space >= 0 && end < text.text.length()) {
							end = space + 1;
						}
						if (end == 0 && line.isEmpty()) {
							// A line too narrow for one character still takes one.
							end = 1;
						}
						if (end > 0) {
							line.add(new TextBlock(text.text.substring(0, end), text.paint, text.maxWidth));
							block = end < text.text.length() ? new TextBlock(text.text.substring(end), text.paint, text.maxWidth) : null;
						}
					}
					line = new ArrayList<BlockNode>();
					lines.add(line);
					room = width;
				}
			}
		}
		return lines;
	}
}
