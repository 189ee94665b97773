package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;

/**
 * The adoption went through: the controller's screen shows it.
 */
final class AdoptResponseListener extends RequestCallback {
	private final AdoptController controller;

	AdoptResponseListener(AdoptController controller) {
		this.controller = controller;
	}

	@Override
	public void onSuccess(XNetTag tag, String body, XNetResponse response) {
		AdoptController.notifyAdopted(controller);
	}
}
