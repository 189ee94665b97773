package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.login.LoginActivity;

/**
 * Signed in from the login screen: it closes back to its caller. The tag toasts a failure's
 * detail.
 */
public final class LoginSubmitCallback extends RequestCallback {
	private LoginActivity activity;

	public LoginSubmitCallback(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(XNetTag tag, String body, XNetResponse response) {
		activity.finish();
	}
}
