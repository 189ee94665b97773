package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.view.View;

import com.jalsania.wenta.core.Core;
import com.education.b.tools.R;

/**
 * Loader listener for one ImageBlock. Each result replaces the owner's bitmap and asks the owner
 * to redraw.
 */
final class ImageLoadCallback implements LV {
    private ImageBlock owner;

    ImageLoadCallback(ImageBlock block) {
        super();

        owner = block;
    }

    @Override
    public void a() {
    }

    @Override
    public final void a(Bitmap bitmap) {
        // The loaded image is enlarged by screen density. A 100 px wide image at density 2.0
        // becomes 200 px.
        float density = Core.getInstance().getResources().getDisplayMetrics().density;
        Matrix m = new Matrix();
        m.postScale(density, density);
        owner.imageBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
        owner.notifyRedraw();
    }

    @Override
    public void b() {
    }

    @Override
    public final void a(String imageUri, View view, Lp failReason) {
        // On failure the failure image replaces the placeholder, so the block still has a size.
        owner.imageBitmap = BitmapFactory.decodeResource(Core.getInstance().getResources(), R.drawable.image_loaded_failure);
        owner.notifyRedraw();
    }
}
