package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.network.entity.PlayerConfigBean;

/**
 * Makes the server's config the config of this run.
 */
public final class PlayerConfigCallback extends ApiCallback {

	@Override
	public final void onSuccess(XNetTag tag, String body, XNetResponse response) {
		AppSession.getInstance().setConfig(((PlayerConfigBean) response).value);
	}
}
