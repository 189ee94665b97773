package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.education.b.tools.R;

final class ShareSuccessCallback extends RequestCallback {
    private ShareInviteContext owner;

    ShareSuccessCallback(ShareInviteContext shareInviteContext) {
        this.owner = shareInviteContext;
    }

    @Override
    public final void onResponse(XNetTag xNetTag, String str, ResponseBean responseBean) {
        ShareInviteContext shareInviteContext = this.owner;
        // The user info is refreshed, and the local balances are also raised at once.
        CommonUtils.refreshUserInfo();
        // Example: a configured value of 5 adds 5 wendou and a fixed 10 exp, and the toast shows
        // these same two numbers.
        int i = AppSession.getInstance().getConfig().everyDayShareGetWendouNum;
        UserManager.getInstance().getUser().wendou += i;
        UserManager.getInstance().getUser().exp += 10;
        AppHelper.showYellowToast(shareInviteContext.activity.getApplicationContext(), String.format(shareInviteContext.fragment.getString(R.string.text_share_everyday_share_success_tips), Integer.valueOf(i),
                Integer.valueOf(10)));
    }
}
