/*
 * Shares the user's invite code to the target tapped in the share list. The tapped item's targetId
 * picks a ShareTarget, and a target that is not installed only shows a toast. Otherwise the link,
 * content and title are built for the target type from string resources and the user's duoduoId.
 * They are packed into a Bundle inside ShareContent and sent through the target. The share is then
 * reported through CommonUtils.startShare.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.jalsania.wenta.core.Core;
import com.jalsania.wenta.invite.wtcode.ShareInviteCodeFragment;
import com.education.b.tools.R;

public final class ShareItemClickListener implements AdapterView.OnItemClickListener {
    private ShareInviteCodeFragment fragment;

    public ShareItemClickListener(ShareInviteCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        InviteShareItem inviteShareItem = (InviteShareItem) ShareInviteCodeFragment.getShareAdapter(this.fragment).getItem(position);
        // targetId keys the fragment's share targets, so the adapter items and those targets must
        // stay aligned.
        ShareTarget shareTarget = ShareInviteCodeFragment.getShareTargets(this.fragment).get(inviteShareItem.targetId);
        if (!shareTarget.isInstalled()) {
            AppHelper.showYellowToast(this.fragment.getActivity(), R.string.text_app_no_installed, inviteShareItem.label);
            return;
        }
        // Registers the fragment's share callback before the target shares, so the callback is in
        // place for the result.
        ShareHelper2.prepare(ShareInviteCodeFragment.getShareCallback(this.fragment));
        ShareInviteContext shareContext = ShareInviteCodeFragment.getShareContext(this.fragment);
        // The link comes from the target's share info and is passed through decorate for that
        // target.
        String link = ShareInviteContext.decorate(shareTarget, shareContext.helper.getShareInfo(shareTarget).getInviteUrl());
        String appLink = shareContext.fragment.getString(R.string.text_share_app_link);
        String content;
        // QQ and QZone get their own text formatted with duoduoId and the app link. The WeChat
        // timeline text takes only duoduoId and skips decorate. Any other target uses the general
        // text.
        if (shareTarget instanceof QQShareTarget) {
            content = ShareInviteContext.decorate(shareTarget, String.format(shareContext.fragment.getString(R.string.text_share_invite_code_content_with_title), UserManager.getInstance().getUser().duoduoId, appLink));
        } else if (shareTarget instanceof QZoneShareTarget) {
            content = ShareInviteContext.decorate(shareTarget, String.format(shareContext.fragment.getString(R.string.text_share_invite_code_qzone_content), UserManager.getInstance().getUser().duoduoId, appLink));
        } else if (shareTarget instanceof WechatTimelineShareTarget) {
            content = String.format(shareContext.fragment.getString(R.string.text_share_invite_code_wechat_timeline), UserManager.getInstance().getUser().duoduoId);
        } else {
            String text = shareContext.fragment.getString(R.string.text_share_invite_code_content, appLink);
            String appLinkText = Core.getContext().getString(R.string.text_share_app_link);
            String weixinLinkText = Core.getContext().getString(R.string.text_share_app_link_weixin);
            // For WechatShareTarget, the app link text inside the content is swapped for the
            // WeChat link text; when the text has no app link, it is left unchanged.
            if ((shareTarget instanceof WechatShareTarget) && text.contains(appLinkText)) {
                text = text.replace(appLinkText, weixinLinkText);
            }
            content = ShareInviteContext.decorate(shareTarget, text);
        }
        String title;
        // QZone uses a fixed title; every other target formats the title with duoduoId.
        if (shareTarget instanceof QZoneShareTarget) {
            title = shareContext.fragment.getString(R.string.text_share_invite_code_qzone_title);
        } else {
            title = String.format(shareContext.fragment.getString(R.string.text_share_invite_code_title), UserManager.getInstance().getUser().duoduoId);
        }
        // The drawable must be a BitmapDrawable for this cast; the bitmap is attached only for QQ.
        Bitmap bitmap = ((BitmapDrawable) shareContext.fragment.getResources().getDrawable(R.drawable.logo_share_with_white_bg)).getBitmap();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_LINK", link);
        bundle.putString("KEY_CONTENT", content);
        bundle.putString("KEY_TITLE", title);
        ShareContent shareContent = new ShareContent(bundle);
        // QQ shares use type 1 with the logo bitmap; all other targets use type 0 without a
        // bitmap.
        if (shareTarget instanceof QQShareTarget) {
            shareContent.setType(1);
            shareContent.setBitmap(bitmap);
        } else {
            shareContent.setType(0);
        }
        shareTarget.share(shareContent);
        // Runs after share returns, passing the target's share type between the fixed values 5 and
        // 0.
        CommonUtils.startShare(ShareInviteCodeFragment.getShareContext(this.fragment).fragment, 5, shareTarget.getShareType(), 0, null);
    }
}
