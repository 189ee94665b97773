/*
 * Shares content to QZone through the Tencent SDK, using the parameters QQShareTarget builds, and
 * passes itself as the callback listener.
 */
package unnamed;

/**
 * Shares a link to the user's QZone.
 */
public class QZoneShareTarget extends ShareTarget {

	@Override
	public int getShareType() {
		return 6;
	}

	@Override
	String getPackageName() {
		return "com.tencent.mobileqq";
	}

	@Override
	public void share(ShareContent content) {
		ShareHelper2.getTencent().shareToQzone(ShareHelper2.getActivity(), QQShareTarget.toParams(content), this);
	}
}
