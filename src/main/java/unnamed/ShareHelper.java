package unnamed;

import android.content.Context;

import com.education.b.tools.R;

/**
 * Makes the invite links the invite code is shared with.
 */
public final class ShareHelper {
	Context context;

	ShareHelper(Context context) {
		this.context = context;
	}

	/**
	 * The link carries the user's invite code (the duoduo number) and the target shared to.
	 */
	public ShareInfo getShareInfo(ShareTarget target) {
		return new ShareInfo(context.getString(R.string.text_share_invite_link, UserManager.getInstance().getUser().duoduoId,
				target.getShareType()));
	}
}
