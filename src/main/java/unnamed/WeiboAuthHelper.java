/*
 * Runs Weibo single sign-on: authorize builds an SsoHandler on the given activity and starts it
 * with the callback, and handleActivityResult passes the activity's result to that same handler,
 * so it has to come after authorize.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sina.weibo.sdk.auth.sso.SsoHandler;

/**
 * Authorizes the app with Weibo by single sign-on; the callback hears the outcome.
 */
public final class WeiboAuthHelper {
	private final WeiboAuthCallback callback;
	private SsoHandler ssoHandler;

	public WeiboAuthHelper(Context context, WeiboAuthCallback callback) {
		this.callback = callback;
	}

	public void authorize(Activity activity) {
		ssoHandler = new SsoHandler(activity);
		ssoHandler.authorize(callback);
	}

	public void handleActivityResult(int requestCode, int resultCode, Intent data) {
		// A result that arrives before any authorize finds no handler and is dropped.
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}
}
