package unnamed;

import android.content.Context;

/**
 * What runs a share on its own (the Weibo invite status): the context its success toast
 * (ShareSuccessToast) shows in.
 */
public abstract class ShareTaskHost {
	public final Context context;

	ShareTaskHost(Context context) {
		this.context = context;
	}
}
