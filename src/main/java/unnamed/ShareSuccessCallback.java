/*
 * After a share request succeeds, refreshes user info and adds the configured daily share wendou
 * reward and 10 experience to the cached user. It then shows a toast with both amounts.
 */
package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.education.b.tools.R;

final class ShareSuccessCallback extends RequestCallback {
    private ShareInviteContext shareContext;

    ShareSuccessCallback(ShareInviteContext shareContext) {
        this.shareContext = shareContext;
    }

    @Override
    public final void onResponse(XNetTag tag, String body, ResponseBean response) {
        CommonUtils.refreshUserInfo();
        int wendouReward = AppSession.getInstance().getConfig().everyDayShareGetWendouNum;
        UserManager.getInstance().getUser().wendou += wendouReward;
        // This 10 must match the 10 passed to the toast below, so the message states what was
        // added.
        UserManager.getInstance().getUser().exp += 10;
        AppHelper.showYellowToast(this.shareContext.activity.getApplicationContext(), String.format(this.shareContext.fragment.getString(R.string.text_share_everyday_share_success_tips), Integer.valueOf(wendouReward),
                Integer.valueOf(10)));
    }
}
