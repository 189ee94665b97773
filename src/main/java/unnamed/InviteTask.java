/*
 * Holds one Weibo friend invite's context and Weibo type, with a WeiboInviter built on that same
 * context.
 */
package unnamed;

import android.content.Context;

/**
 * One invite of Weibo friends (weiboType 1: Sina).
 */
public final class InviteTask {
	public final Context context;
	public final int weiboType;
	public final WeiboInviter inviter;

	public InviteTask(Context context, int weiboType) {
		this.context = context;
		this.weiboType = weiboType;
		this.inviter = new WeiboInviter(context);
	}
}
