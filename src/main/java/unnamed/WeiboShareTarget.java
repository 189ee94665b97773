package unnamed;

import android.text.TextUtils;

import com.jalsania.wenta.core.Core;
import com.sina.weibo.sdk.openapi.StatusesAPI;

/**
 * Posts the share as a status of the Weibo account the app is authorized for: the text, then the
 * link if the text does not hold it.
 */
public class WeiboShareTarget extends ShareTarget {

	@Override
	public int getShareType() {
		return 1;
	}

	@Override
	String getPackageName() {
		return "com.sina.weibo";
	}

	@Override
	public void share(ShareContent content) {
		String status = content.getText();
		if (!TextUtils.isEmpty(content.getUrl()) && !status.contains(content.getUrl())) {
			status = status + " " + content.getUrl();
		}
		new StatusesAPI(CommonUtils.readAccessToken(Core.getInstance())).update(status, "0.0", "0.0", this);
	}
}
