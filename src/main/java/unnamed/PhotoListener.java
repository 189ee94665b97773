package unnamed;

import android.graphics.Bitmap;

/**
 * A screen holding one photo that the viewer can delete.
 */
public interface PhotoListener {
	void onPhotoDeleted();

	Bitmap getPhoto();

	void setPhoto(Bitmap photo);
}
