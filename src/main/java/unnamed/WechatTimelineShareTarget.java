package unnamed;

/**
 * Shares a web page message to the WeChat moments.
 */
public class WechatTimelineShareTarget extends WechatShareTarget {

	@Override
	public int getShareType() {
		return 4;
	}
}
