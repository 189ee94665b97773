/*
 * Reacts to a completed share from the invite-code screen. Logged-out or guest users only get a
 * success toast, while signed-in users trigger a share-success request whose reply goes to
 * ShareSuccessCallback.
 */
package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.invite.wtcode.ShareInviteCodeFragment;
import com.education.b.tools.R;

/**
 * “分享”分享成功回调函数
 */
public final class ShareInviteCodeCallback
    implements ShareListener {

    /** 当前对应的页面 */
    private ShareInviteCodeFragment fragment;
    
    /**
     * 构造函数
     * @param fragment 当前对应的页面
     */
    public ShareInviteCodeCallback(ShareInviteCodeFragment fragment) {
        this.fragment = fragment;
    }

    /** 分享取消 */
    @Override
    public void onShareCancel() {
    }

    /** 分享成功 */
    @Override
    public void onShareSuccess() {
        // 未登录或处于游客模式时，只提示分享成功
        if (!UserManager.getInstance().isLoggedIn() || CommonUtils.isGuestMode()){
            AppHelper.showYellowToast(fragment.getActivity(),
                fragment.getString(R.string.text_share_share_success_tips));
            return;
        }
        
        // The share context supplies the activity for the waiting request and is also handed to
        // ShareSuccessCallback.
        ShareInviteContext shareInviteContext = 
            ShareInviteCodeFragment.getShareContext(fragment);
        
        // 发送分享成功的请求
        XNetTag tag = new FeedbackRequest(
            "NET_SERVICE_SHARE_SUCCESSED", shareInviteContext.activity, 
            R.string.text_please_wait);
        
        // 发送网络请求
        NetworkRequests.sendRequest(tag, new ShareSuccessCallback(shareInviteContext));
    }
}
