/*
 * Listener that replaces an ImageBlock's bitmap when the image loader finishes and asks the block
 * to redraw. A loaded image is enlarged by the screen density, and a failed one is replaced by the
 * failure drawable. Start and cancel events are ignored, so a cancelled load keeps the
 * placeholder.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.view.View;

import com.jalsania.wenta.core.Core;
import com.education.b.tools.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

final class ImageLoadCallback implements ImageLoadingListener {
    private ImageBlock owner;

    ImageLoadCallback(ImageBlock block) {
        super();

        owner = block;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        // Scaling by density maps image pixels to dp; at density 2, a 200 by 100 image becomes 400
        // by 200.
        float density = Core.getInstance().getResources().getDisplayMetrics().density;
        Matrix m = new Matrix();
        m.postScale(density, density);
        // The new bitmap replaces any copy an earlier stretch made, so it is not fitted to a width
        // until stretch runs again.
        owner.imageBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
        owner.notifyRedraw();
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }

    @Override
    public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // The failure image is decoded again on every failure.
        owner.imageBitmap = BitmapFactory.decodeResource(Core.getInstance().getResources(), R.drawable.image_loaded_failure);
        owner.notifyRedraw();
    }
}
