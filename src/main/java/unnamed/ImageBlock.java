/*
 * Picture block that shows a shared loading image while the universal image loader fetches a URL;
 * ImageLoadCallback then updates it. Size queries report 0 while no bitmap is set, and the half
 * height is the bitmap's middle. stretch scales the current bitmap down to a width, and
 * openImageDetail opens the detail screen with the image's URL rather than a bitmap.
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
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public final class ImageBlock extends BlockNode implements ClickableBlock {
    /**
     * Loaded images are cached in memory and on disk and decoded as ARGB_8888.
     */
    private static DisplayImageOptions imageOptions;
    private static final Bitmap placeholderBitmap;

    /**
     * Package-private so ImageLoadCallback can replace it when loading ends.
     */
    Bitmap imageBitmap;
    private String imageUrl;

    static {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        imageOptions = builder.bitmapConfig(Bitmap.Config.ARGB_8888).build();
        placeholderBitmap = BitmapFactory.decodeResource(Core.getInstance().getResources(), R.drawable.image_loading);
    }

    public ImageBlock(int maxWidth) {
        super(maxWidth);

        imageBitmap = null;
        imageUrl = null;
    }

    @Override
	public final int getHalfHeight() {
		return this.getBitmapHeight() / 2;
	}

    @Override
	public final int getBitmapWidth() {
        return imageBitmap == null ? 0 : imageBitmap.getWidth();
    }

    @Override
	public final int getBitmapHeight() {
        return imageBitmap == null ? 0 : imageBitmap.getHeight();
    }

    @Override
    public final void stretch(int width) {
		super.stretch(width);

		// imageBitmap is null until loadImage runs, so stretch needs loadImage first. Scaling is
		// even: an 800 by 400 image at width 400 becomes 400 by 200.
		if (width < imageBitmap.getWidth()) {
			float scale = 1.0F * width / imageBitmap.getWidth();
			Matrix m = new Matrix();
			m.postScale(scale, scale);
			this.imageBitmap = Bitmap.createBitmap(this.imageBitmap, 0, 0, imageBitmap.getWidth(),
					imageBitmap.getHeight(), m, true);
		}
	}

    public final void loadImage(final String imageUrl, final RedrawCallback redrawCallback) {
        setRedrawCallback(redrawCallback);
        // The placeholder is set before the load starts, so the block has a size while the request
        // runs.
        this.imageBitmap = ImageBlock.placeholderBitmap;
        this.imageUrl = imageUrl;
        ImageLoader.getInstance().loadImage(imageUrl, ImageBlock.imageOptions, new ImageLoadCallback(this));
    }

    @Override
    public final void openImageDetail() {
        Intent intent = new Intent(Core.getInstance().getApplicationContext(), ImageDetailAndProcessActivity.class);
        intent.putExtra("KEY_IS_DRAW_WHITE_BACKGROUND", true);
        intent.putExtra("IMAGE_PATH", imageUrl);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Core.getInstance().getApplicationContext().startActivity(intent);
    }

    @Override
	public Rect clipRect(int left, int top, int right, int bottom) {
		return new Rect(left, top, right, bottom);
	}

    @Override
    public final void draw(Canvas canvas, int x, int y, Paint paint) {
        canvas.drawBitmap(imageBitmap, x, y, paint);
    }
}
