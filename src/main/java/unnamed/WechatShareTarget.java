package unnamed;

/**
 * Shares a web page message to a WeChat chat.
 */
public class WechatShareTarget extends ShareTarget {

	@Override
	public int getShareType() {
		return 0;
	}

	@Override
	String getPackageName() {
		return "com.tencent.mm";
	}

	@Override
	public void share(ShareContent content) {
		ShareHelper2.getWXAPI().sendWebpage(content.getUrl(), content.getTitle(), content.getText(), content.getBitmap(),
				this instanceof WechatTimelineShareTarget, this);
	}
}
