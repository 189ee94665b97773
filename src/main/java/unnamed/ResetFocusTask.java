package unnamed;

import com.jalsania.wenta.customcamera.CameraFragment;

/**
 * Puts the shooting hint back after the focus failure message.
 */
public final class ResetFocusTask implements Runnable {
	private final CameraFragment fragment;

	public ResetFocusTask(CameraFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		CameraFragment.showLandscapeHint(fragment);
	}
}
