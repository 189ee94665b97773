package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.jalsania.wenta.core.Core;
import com.sina.weibo.sdk.openapi.StatusesAPI;

/**
 * Posts the share as a status of the Weibo account the app is authorized for: the text, then the
 * link if the text does not hold it. Without a valid token the user signs in to Weibo (and binds
 * it) first, as the Weibo invite page does, and the status is posted once that is done.
 */
public class WeiboShareTarget extends ShareTarget implements AuthSuccessListener {
	private String status;

	@Override
	public int getShareType() {
		return 1;
	}

	@Override
	String getPackageName() {
		return "com.sina.weibo";
	}

	@Override
	public void share(ShareContent content) {
		status = content.getText();
		if (!TextUtils.isEmpty(content.getUrl()) && !status.contains(content.getUrl())) {
			status = status + " " + content.getUrl();
		}
		if (CommonUtils.readAccessToken(Core.getInstance()).isSessionValid()) {
			onAuthSuccess();
		} else {
			Activity activity = ShareHelper2.getActivity();
			new WeiboAuthHelper(activity, new WeiboAuthCallback(activity, this)).authorize(activity);
		}
	}

	@Override
	public void onAuthSuccess() {
		new StatusesAPI(CommonUtils.readAccessToken(Core.getInstance())).update(status, "0.0", "0.0", this);
	}
}
