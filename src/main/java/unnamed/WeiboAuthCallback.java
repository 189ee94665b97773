package unnamed;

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
 * account is bound to the user, and then the tips view's listener hears it.
 */
public final class WeiboAuthCallback implements WeiboAuthListener {
	private final InviteWeiboTipsView tipsView;

	public WeiboAuthCallback(InviteWeiboTipsView tipsView) {
		this.tipsView = tipsView;
	}

	@Override
	public void onComplete(Bundle values) {
		Oauth2AccessToken token = Oauth2AccessToken.parseAccessToken(values);
		PreferenceStore.getInstance().putString("weibo_token", token.getToken());
		PreferenceStore.getInstance().putString("weibo_uid", token.getUid());
		PreferenceStore.getInstance().putLong("weibo_expires", token.getExpiresTime());
		NetworkRequests.bindWeibo(new FeedbackRequest("bindWeibo", tipsView.getContext(), R.string.text_please_wait),
				new RequestCallback() {
					@Override
					public void onSuccess(XNetTag tag, String body, XNetResponse response) {
						if (InviteWeiboTipsView.getAuthListener(tipsView) != null) {
							InviteWeiboTipsView.getAuthListener(tipsView).onAuthSuccess();
						}
					}
				}, token.getUid(), token.getToken());
	}

	@Override
	public void onWeiboException(WeiboException e) {
		Toast.makeText(tipsView.getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onCancel() {
	}
}
