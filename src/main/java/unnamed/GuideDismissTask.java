package unnamed;

import com.jalsania.wenta.customcamera.CameraShootGuide;

/**
 * Takes the shooting guide away once it is tapped.
 */
public final class GuideDismissTask implements Runnable {
	private final CameraShootGuide guide;

	public GuideDismissTask(CameraShootGuide guide) {
		this.guide = guide;
	}

	@Override
	public void run() {
		CameraShootGuide.getGuideHelper(guide).dismiss(CameraShootGuide.getGuideContainer(guide));
	}
}
