/*
 * Stand-in for the phone's camera hardware. It opens android.hardware.Camera as a device would
 * (Robolectric's shadow here, which previews but sees nothing and focuses only when told: a test
 * ends a focus on the opened camera's shadow), and a shot hands back the picture in front of the
 * lens: scene, a JPEG that a test puts there, by default a blank page.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;

import java.io.ByteArrayOutputStream;

public final class CameraDevice {
	/** What the lens sees, as a JPEG; null is a blank white page. */
	public static byte[] scene;

	/** The camera open now, or the last one opened. */
	public static Camera opened;

	public static Camera open() {
		opened = Camera.open();
		return opened;
	}

	/** Takes a picture: the shutter sounds, then the JPEG goes to callback. */
	public static void takePicture(Camera camera, Camera.PictureCallback callback) {
		camera.takePicture(null, null, (data, shot) -> callback.onPictureTaken(scene != null ? scene : blankPage(), shot));
	}

	private static byte[] blankPage() {
		Bitmap page = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
		page.eraseColor(Color.WHITE);
		ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
		page.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
		return jpeg.toByteArray();
	}
}
