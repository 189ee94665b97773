/*
 * Reacts to share results. Cancel is ignored. Success either reports the share to the server or
 * shows a local success toast, then closes the share screen when its share-from value is 1.
 */
package unnamed;

import com.jalsania.wenta.setting.detail.ShareViaAppActivity;
import com.education.b.tools.R;

public final class ShareCallback implements ShareListener {
	final ShareViaAppActivity shareActivity;

	public ShareCallback(ShareViaAppActivity shareActivity) {
		this.shareActivity = shareActivity;
	}

	@Override
	public void onShareCancel() {
	}

	@Override
	public void onShareSuccess() {
		// Logged-out users, and calls that isFastClick flags, get the toast instead of a server
		// request.
		if (UserManager.getInstance().isLoggedIn() && !CommonUtils.isFastClick()) {
			FeedbackRequest feedbackRequest = new FeedbackRequest("NET_SERVICE_SHARE_SUCCESSED", shareActivity, R.string.text_please_wait);
			NetworkRequests.sendRequest(feedbackRequest, new ShareSuccessListener(this));
		} else {
			AppHelper.showYellowToast(shareActivity.getApplicationContext(), shareActivity.getString(R.string.text_share_share_success_tips));
		}

		// This check runs after either branch.
		if (ShareViaAppActivity.getShareFrom(shareActivity) == 1) {
			shareActivity.finish();
		}
	}
}
