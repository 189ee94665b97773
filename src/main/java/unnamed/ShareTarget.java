package unnamed;

import android.content.pm.PackageManager;

import com.jalsania.wenta.core.Core;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.tencent.tauth.IUiListener;

import java.util.HashMap;
import java.util.Map;

/**
 * An app to share to, through its SDK. Each target hears its SDK's answer itself and hands it to
 * ShareHelper2's listener. getShareType is the target's id.
 */
public abstract class ShareTarget implements IUiListener, RequestListener, Runnable {

	/**
	 * The five targets by id, as the share screens list them.
	 */
	public static Map<Integer, ShareTarget> createTargets() {
		Map<Integer, ShareTarget> targets = new HashMap<Integer, ShareTarget>();
		targets.put(0, new WechatShareTarget());
		targets.put(1, new WeiboShareTarget());
		targets.put(3, new QQShareTarget());
		targets.put(4, new WechatTimelineShareTarget());
		targets.put(6, new QZoneShareTarget());
		return targets;
	}

	public abstract int getShareType();

	public abstract void share(ShareContent content);

	/** The package of the app this target shares to. */
	abstract String getPackageName();

	public boolean isInstalled() {
		try {
			Core.getInstance().getPackageManager().getPackageInfo(getPackageName(), 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	// QQ and QZone answer here.
	@Override
	public void onComplete(Object response) {
		ShareHelper2.onShareEnd(true);
	}

	@Override
	public void onCancel() {
		ShareHelper2.onShareEnd(false);
	}

	// Weibo answers here.
	@Override
	public void onComplete(String response) {
		ShareHelper2.onShareEnd(true);
	}

	@Override
	public void onWeiboException(WeiboException e) {
		ShareHelper2.onShareEnd(false);
	}

	// WeChat answers here.
	@Override
	public void run() {
		ShareHelper2.onShareEnd(true);
	}
}
