/*
 * Inline formula block. loadFormula tokenizes and parses formula source, renders it to a bitmap
 * and takes its baseline; if any step throws, it uses a shared failure image instead. Until then
 * the block shows the shared loading image. stretch squeezes the bitmap sideways to fit a width
 * while reserving leftOffset pixels, and draw puts a scale button in that space. clipRect returns
 * the button area so a tap there can open the unsqueezed bitmap through openImageDetail.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

import com.jalsania.wenta.core.Core;
import com.jalsania.wenta.imagedetail.ImageDetailAndProcessActivity;
import com.education.b.tools.R;

import org.apache.http.ParseException;

public final class FormulaBlock extends BlockNode implements ClickableBlock {
    /**
     * Shared images, decoded once when the class loads, through the application resources.
     */
    private static Bitmap loadingBitmap;
    private static Bitmap scaleBitmap;
    private static Bitmap failureBitmap;

    private Bitmap currentBitmap;
    private Bitmap previousBitmap;
    /**
     * Set to the text size in loadFormula; it is both the room reserved for the scale button and
     * that button's size.
     */
    private int leftOffset;
    private boolean scaled;

    static {
        loadingBitmap = BitmapFactory.decodeResource(Core.getInstance().getResources(), R.drawable.image_loading);
        scaleBitmap = BitmapFactory.decodeResource(Core.getInstance().getResources(), R.drawable.button_formula_scale);
        failureBitmap = BitmapFactory.decodeResource(Core.getInstance().getResources(), R.drawable.image_loaded_failure);
    }

    public FormulaBlock(final int maxWidth) {
        super(maxWidth);

        currentBitmap = null;
        previousBitmap = null;
        leftOffset = 0;
        scaled = false;

        currentBitmap = FormulaBlock.loadingBitmap;
        contentWidth = this.currentBitmap.getWidth();
        contentHeight = this.currentBitmap.getHeight();
    }

    @Override
    public final void stretch(final int width) {
        super.stretch(width);

        // previousBitmap keeps the bitmap from before the squeeze, and openImageDetail shows that
        // one rather than the squeezed copy.
        if (!scaled) {
            previousBitmap = currentBitmap;
        }
        // Only the width is scaled: height stays and the bitmap shrinks to width minus leftOffset.
        // Example: contentWidth 500, width 300 and leftOffset 20 give scale 0.56, a 280-pixel
        // bitmap and contentWidth 300 including the button room.
        if (width < this.contentWidth) {
            float scale = 1.0F * (width - leftOffset) / this.contentWidth;
            Matrix m = new Matrix();
            m.postScale(scale, 1);
            this.currentBitmap = Bitmap.createBitmap(this.currentBitmap, 0, 0, this.currentBitmap.getWidth(), this.currentBitmap.getHeight(),
                    m, true);
            contentHeight = currentBitmap.getHeight();
            this.contentWidth = currentBitmap.getWidth() + leftOffset;
            scaled = true;
        }
    }

    public final void loadFormula(final String formulaSource, final Paint paint, final int textSize) {
        leftOffset = textSize;
        FormulaNode formulaBlockNode = null;
        try {
            // This ParseException is the Apache HTTP one; each failure is only logged and leaves
            // the node null, so the failure image is used below.
            formulaBlockNode = FormulaParser.parse(FormulaLexer.tokenize(formulaSource));
        } catch (ParseException parseException) {
            LogUtil.error(this, formulaSource);
            LogUtil.error(this, parseException.getMessage());
        } catch (FormulaException formulaException) {
            LogUtil.error(this, formulaSource);
            LogUtil.error(this, formulaException.getMessage());
        } catch (Exception e) {
            LogUtil.error(this, formulaSource);
            e.printStackTrace();
        }

        Bitmap formulaBitmap = null;
        if (formulaBlockNode != null) {
            try {
                formulaBitmap = formulaBlockNode.render(paint);
            } catch (Exception e) {
                // a rendering failure is logged and falls back to the failure image
                LogUtil.error(this, formulaSource);
                e.printStackTrace();
            }
        }

        if (formulaBitmap != null) {
            this.currentBitmap = formulaBitmap;
            baseline = formulaBlockNode.getBaseline();
        } else {
            this.currentBitmap = failureBitmap;
            // The failure image has no formula baseline, so its middle serves; a 40-pixel image
            // gets baseline 20.
            baseline = this.currentBitmap.getHeight() / 2;
        }
        contentWidth = currentBitmap.getWidth();
        contentHeight = currentBitmap.getHeight();
    }

    @Override
    public final void draw(final Canvas c, final int x, final int y, final Paint paint) {
        c.drawBitmap(currentBitmap, x, y, paint);
        if (scaled) {
            // The button sits right after the squeezed bitmap, moved down by half of the height
            // left over after leftOffset.
            c.drawBitmap(scaleBitmap, x + currentBitmap.getWidth(), y + (getBitmapHeight() - leftOffset) / 2, paint);
        }
    }

    @Override
    public final void openImageDetail() {
        // previousBitmap is only assigned in stretch, so this shows the image as it was before any
        // squeeze.
        Core.getInstance().setDetailBitmap(previousBitmap);
        Intent intent = new Intent(Core.getInstance().getApplicationContext(), ImageDetailAndProcessActivity.class);
        intent.putExtra("KEY_IS_DRAW_WHITE_BACKGROUND", true);
        intent.putExtra("BITMAP", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Core.getInstance().getApplicationContext().startActivity(intent);
    }

    @Override
	public Rect clipRect(int left, int top, int right, int bottom) {
		if (scaled) {
			// The tappable area is the last 2*leftOffset pixels at the block's right edge; an
			// unscaled block returns null, meaning no area.
			return new Rect(right - leftOffset * 2, top, right, bottom);
		} else
			return null;
	}
}
