package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.network.entity.ServiceTimeBean;

/**
 * Stores how far the server's clock is ahead of the device's.
 */
public final class ServiceTimeCallback extends ApiCallback {
	private final AppStatusManager manager;

	public ServiceTimeCallback(AppStatusManager manager) {
		this.manager = manager;
	}

	@Override
	public final void onSuccess(XNetTag tag, String body, XNetResponse response) {
		manager.serviceTimeOffset = ((ServiceTimeBean) response).value - System.currentTimeMillis();
	}
}
