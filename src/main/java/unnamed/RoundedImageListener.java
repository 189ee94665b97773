package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Puts a loaded image into the view with rounded corners, scaled to at most maxWidth. Until then,
 * and after a failure, the view keeps its placeholder.
 */
public final class RoundedImageListener implements ImageLoadingListener {
	// corner radius in bitmap pixels
	private static final float RADIUS = 8.0F;

	private ImageView imageView;
	private float maxWidth;

	public RoundedImageListener(ImageView imageView, float maxWidth) {
		this.imageView = imageView;
		this.maxWidth = maxWidth;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
		Bitmap rounded = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
		new Canvas(rounded).drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), RADIUS, RADIUS, paint);
		ImageDisplayHelper.setScaledBitmap(imageView, rounded, maxWidth);
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}
}
