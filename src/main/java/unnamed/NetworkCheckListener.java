package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;

/**
 * A silent version check: the version is stored and an upgrade prompted, but "latest" is not shown.
 */
public final class NetworkCheckListener extends ApiCallback {
	private final UpdateManager manager;

	public NetworkCheckListener(UpdateManager manager) {
		this.manager = manager;
	}

	@Override
	public final void onSuccess(XNetTag tag, String body, XNetResponse response) {
		UpdateManager.handleVersionResponse(manager, response, false);
	}
}
