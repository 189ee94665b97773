package unnamed;

import com.jalsania.wenta.customcamera.CameraFragment;

/**
 * Turns the phone's angle into the camera screen's rotation and direction: held sideways, as
 * questions are shot, the shooting controls show; held upright, the landscape overlay does.
 */
public final class OrientationListener {
	private final CameraFragment fragment;

	public OrientationListener(CameraFragment fragment) {
		this.fragment = fragment;
	}

	public void onOrientationChanged(int degrees) {
		int rotation = (degrees + 45) / 90 % 4 * 90;
		CameraFragment.setRotation(fragment, rotation);
		if (rotation % 180 == 0) {
			CameraFragment.setDirection(fragment, ScreenDirection.portrait);
			CameraFragment.showCameraUi(fragment);
		} else {
			CameraFragment.setDirection(fragment, ScreenDirection.landscape);
			CameraFragment.showPreviewUi(fragment);
		}
	}
}
