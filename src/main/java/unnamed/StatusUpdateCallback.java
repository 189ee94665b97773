package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.education.b.tools.R;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

/**
 * The invite status: the user hears that the app was shared, or that Weibo refused it.
 */
public final class StatusUpdateCallback implements RequestListener {
	private final WeiboInviter inviter;

	public StatusUpdateCallback(WeiboInviter inviter) {
		this.inviter = inviter;
	}

	@Override
	public void onComplete(String response) {
		// Weibo may answer off the main thread; the toast needs a looper.
		new Handler(Looper.getMainLooper()).post(new ShareSuccessToast(inviter));
	}

	@Override
	public void onWeiboException(WeiboException e) {
		Toast.makeText(inviter.context, inviter.context.getString(R.string.text_invite_weibo_failed, e.getMessage()),
				Toast.LENGTH_SHORT).show();
	}
}
