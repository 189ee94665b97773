/*
 * Handles the Weibo SDK's authorization result. On completion, the token, uid and expiry time go
 * into PreferenceStore, and then the uid and token are sent to bind the account. The listener
 * hears only about a successful bind. An SDK error shows its message in a toast, and a cancel does
 * nothing.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.invite.weibo.InviteWeiboTipsView;
import com.education.b.tools.R;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

/**
 * Weibo has authorized the app: the token is kept (CommonUtils.readAccessToken reads it), the
 * account is bound to the user, and then the listener hears it (the tips view's, or a share's).
 */
public final class WeiboAuthCallback implements WeiboAuthListener {
	private final Context context;
	private final AuthSuccessListener listener;

	/**
	 * Uses the tips view's own context and its auth listener.
	 */
	public WeiboAuthCallback(InviteWeiboTipsView tipsView) {
		this(tipsView.getContext(), InviteWeiboTipsView.getAuthListener(tipsView));
	}

	public WeiboAuthCallback(Context context, AuthSuccessListener listener) {
		this.context = context;
		this.listener = listener;
	}

	@Override
	public void onComplete(Bundle values) {
		Oauth2AccessToken token = Oauth2AccessToken.parseAccessToken(values);
		// These are stored before the bind request is sent, so they stay kept even if the bind
		// fails.
		PreferenceStore.getInstance().putString("weibo_token", token.getToken());
		PreferenceStore.getInstance().putString("weibo_uid", token.getUid());
		PreferenceStore.getInstance().putLong("weibo_expires", token.getExpiresTime());
		NetworkRequests.bindWeibo(new FeedbackRequest("bindWeibo", context, R.string.text_please_wait),
				new RequestCallback() {
					@Override
					public void onSuccess(XNetTag tag, String body, XNetResponse response) {
						// A null listener is allowed: the bind still happens, and nobody is told.
						if (listener != null) {
							listener.onAuthSuccess();
						}
					}
				}, token.getUid(), token.getToken());
	}

	@Override
	public void onWeiboException(WeiboException e) {
		Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onCancel() {
	}
}
