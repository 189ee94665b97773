package unnamed;

import android.content.Context;

import com.jalsania.wenta.invite.wtcode.ShareInviteCodeFragment;

/**
 * What sharing the invite code works with: the page, its activity and the helper that makes the
 * invite links.
 */
public final class ShareInviteContext {
	public final ShareInviteCodeFragment fragment;
	public final Context activity;
	public final ShareHelper helper;

	public ShareInviteContext(ShareInviteCodeFragment fragment) {
		this.fragment = fragment;
		this.activity = fragment.getActivity();
		this.helper = new ShareHelper(activity);
	}

	/**
	 * Fits a text to the target: Weibo takes at most 140 characters.
	 */
	public static String decorate(ShareTarget target, String text) {
		return target instanceof WeiboShareTarget && text.length() > 140 ? text.substring(0, 140) : text;
	}
}
