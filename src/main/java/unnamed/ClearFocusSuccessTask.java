package unnamed;

import android.view.View;

import com.jalsania.wenta.customcamera.CameraFragment;

/**
 * Hides the focus frame a while after it turned green.
 */
public class ClearFocusSuccessTask implements Runnable {
	private final CameraFragment fragment;

	public ClearFocusSuccessTask(CameraFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		CameraFragment.getFocusFrame(fragment).setVisibility(View.GONE);
	}
}
