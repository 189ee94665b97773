/*
 * Cordova plugin that opens the in-app share screen for the daily item, whatever action name it is
 * called with. The JSON string in argument 0 supplies only the share origin, type and key. The
 * title, link and image come from the daily share data cached in WebCacheDataCenter. Content for
 * each share target is built into a ShareContainer, which is passed with those three values as
 * intent extras. The activity is then started and the callback reports success.
 */
package org.apache.cordova.wenta.cordovaplugin;

import android.content.Intent;
import android.content.res.Resources;

import com.jalsania.webcache.datacenter.DailyShare;
import com.jalsania.webcache.datacenter.WebCacheDataCenter;
import com.jalsania.wenta.core.Core;
import com.jalsania.wenta.setting.detail.ShareViaAppActivity;
import com.education.b.tools.R;
import com.google.gson.Gson;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaArgs;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONException;

import unnamed.CommonUtils;
import unnamed.ShareContent;
import unnamed.ShareContainer;
import unnamed.Analytics;

public class Share extends CordovaPlugin {

	@Override
	public boolean execute(String action, CordovaArgs args,
			CallbackContext callbackContext) {
		CommonUtils.recordPluginCall(this, action, args);
		// The action name is not checked, so every call shares the daily item, and the result of
		// shareDaily goes back to Cordova.
		return shareDaily(args, callbackContext);
	}

	private boolean shareDaily(CordovaArgs args, CallbackContext callbackContext) {
		boolean shared = false;
		try {
			String params = args.getString(0);
			DailyShare dailyShare = new Gson().fromJson(params, DailyShare.class);
			Analytics.onEvent(webView.getContext(), "3201", "");
			Intent intent = new Intent(webView.getContext(), ShareViaAppActivity.class);
			DailyShare data = WebCacheDataCenter.getInstance().getData().dailyShare;

			ShareContainer dataContainer = new ShareContainer();
			// Every target links to the cached daily URL with the share parameter string from
			// resources appended to it.
			String url = data.url + Core.getInstance().getResources().getString(R.string.text_share_dc_params);

			// 微信朋友圈
			ShareContent weChatText = new ShareContent();
			Resources resource = webView.getContext().getResources();
			weChatText.setText(resource.getString(R.string.text_wenta_daily_wechat_timeline_text_to_share, data.title));
			weChatText.setTitle(data.title);
			weChatText.setImage(ShareContent.IMAGE_LOGO);
			weChatText.setUrl(url);
			dataContainer.put(4, weChatText);

			// 微信好友
			weChatText.setText(resource.getString(R.string.text_wenta_daily_wechat_share_content));
			dataContainer.put(0, weChatText);

			weChatText.setTitle(resource.getString(R.string.wenta_daily));
			weChatText.setText(resource.getString(R.string.text_wenta_daily_wechat_timeline_text_to_share, data.title));
			dataContainer.put(3, weChatText);

			// 微博
			String weiboText = resource.getString(R.string.text_wenta_daily_weibo_text_to_share, data.title, url);
			ShareContent weiboContent = new ShareContent();
			weiboContent.setText(weiboText);
			// The WeChat entries use the bundled logo, but the Weibo entry uses the daily item's
			// own image URL.
			weiboContent.setImage(data.imgUrl);
			dataContainer.put(1, weiboContent);
			
			intent.putExtra("KEY_SHARE_DATA_CONTAINER", dataContainer);

			intent.putExtra("SHARE_FROM", dailyShare.shareFrom);

			intent.putExtra("SHARE_TYPE", dailyShare.shareType);
			// String.valueOf turns the key into text whatever its field type, so the receiver gets
			// a String extra.
			intent.putExtra("SHARE_KEY", String.valueOf(dailyShare.shareKey));

			intent.putExtra("IMAGE_TO_SHARE", 1);

			webView.getContext().startActivity(intent);
			callbackContext.success();
			shared = true;

		} catch (JSONException e) {
			// Only a failure reading argument 0 ends up here. The activity is then never started
			// and the method returns false.
			e.printStackTrace();
		}

		return shared;
	}
}
