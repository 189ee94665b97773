package unnamed;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Hears how one image load through KZ goes (UIL's ImageLoadingListener): a() started, a(Bitmap)
 * done, b() cancelled, a(String, View, Lp) failed.
 */
public interface LV {
	void a();

	void a(Bitmap bitmap);

	void b();

	void a(String imageUri, View view, Lp failReason);
}
