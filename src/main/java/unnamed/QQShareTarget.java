package unnamed;

import android.os.Bundle;

/**
 * Shares to a QQ chat: a link with title and text, or with type 1 an image.
 */
public class QQShareTarget extends ShareTarget {

	@Override
	public int getShareType() {
		return 3;
	}

	@Override
	String getPackageName() {
		return "com.tencent.mobileqq";
	}

	@Override
	public void share(ShareContent content) {
		ShareHelper2.getTencent().shareToQQ(ShareHelper2.getActivity(), toParams(content), this);
	}

	static Bundle toParams(ShareContent content) {
		Bundle params = new Bundle();
		params.putInt("req_type", content.getType() == 1 ? 5 : 1);
		params.putString("title", content.getTitle());
		params.putString("summary", content.getText());
		params.putString("targetUrl", content.getUrl());
		params.putString("imageUrl", content.getImage());
		params.putParcelable("imageBitmap", content.getBitmap());
		return params;
	}
}
