package unnamed;

import android.hardware.Camera;

import com.jalsania.wenta.customcamera.CameraFragment;
import com.jalsania.wenta.customcamera.PicCutActivity;

import java.io.FileOutputStream;

/**
 * Receives the custom camera's picture: writes the JPEG to the temp image file and opens the
 * crop screen, which turns it by the rotation the phone was held at.
 */
public final class AutoFocusCallback implements Camera.PictureCallback {
	private final CameraFragment fragment;

	public AutoFocusCallback(CameraFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPictureTaken(byte[] data, Camera camera) {
		try (FileOutputStream out = new FileOutputStream(ViewUtils.getTempImageFile(fragment.getActivity()))) {
			out.write(data);
		} catch (Throwable t) {
			CameraFragment.handleError(fragment, t);
			return;
		}
		PicCutActivity.start(fragment, fragment.getActivity(), 1, false, CameraFragment.getCropTip(fragment),
				CameraFragment.getRotation(fragment));
	}
}
