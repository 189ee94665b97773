package unnamed;

import com.jalsania.wenta.customcamera.CameraFragment;

/**
 * Hides the focus frame a while after it turned red.
 */
public final class ClearFocusErrorTask extends ClearFocusSuccessTask {

	public ClearFocusErrorTask(CameraFragment fragment) {
		super(fragment);
	}
}
