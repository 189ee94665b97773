package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;

/**
 * A version check the user asked for: the result is shown either way.
 */
public final class UpdateCheckListener extends ApiCallback {
	private final UpdateManager manager;

	public UpdateCheckListener(UpdateManager manager) {
		this.manager = manager;
	}

	@Override
	public final void onSuccess(XNetTag tag, String body, XNetResponse response) {
		UpdateManager.handleVersionResponse(manager, response, true);
	}
}
