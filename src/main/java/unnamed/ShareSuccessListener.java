package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.education.b.tools.R;

/**
 * The server has the share from the share screen: today's share is used (isShareRewardUsed), the
 * user's profile is loaded again for the reward, and the user is told.
 */
final class ShareSuccessListener extends RequestCallback {
	private final ShareCallback callback;

	ShareSuccessListener(ShareCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onResponse(XNetTag tag, String body, ResponseBean response) {
		PreferenceStore.getInstance().putString("key_share_reward_date", CommonUtils.getTodayDate());
		CommonUtils.refreshUserInfo();
		AppHelper.showYellowToast(callback.shareActivity.getApplicationContext(), R.string.text_share_share_success_tips);
	}
}
