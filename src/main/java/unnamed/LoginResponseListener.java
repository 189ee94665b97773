package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.network.entity.UserBean;

import org.apache.http.client.methods.HttpUriRequest;

/**
 * Hears the login reply for CommonUtils.login: the user is kept as signed in and BusEvent 33 goes
 * out, then the caller's listener hears every callback.
 */
final class LoginResponseListener implements XNetListener {
	private final XNetListener listener;

	LoginResponseListener(XNetListener listener) {
		this.listener = listener;
	}

	@Override
	public final void onStart(XNetTag tag) {
		listener.onStart(tag);
	}

	@Override
	public final void onPrepare(XNetTag tag, HttpUriRequest request) {
		listener.onPrepare(tag, request);
	}

	@Override
	public final void onSuccess(XNetTag tag, String body, XNetResponse response) {
		UserManager.getInstance().setUser(((UserBean) response).value);
		UserManager.getInstance().setLoggedIn(true);
		EventCenter.getInstance().post(new BusEvent(33));
		listener.onSuccess(tag, body, response);
	}

	@Override
	public final void onFailure(XNetTag tag, Throwable error) {
		listener.onFailure(tag, error);
	}

	@Override
	public final void onFinish(XNetTag tag) {
		listener.onFinish(tag);
	}
}
