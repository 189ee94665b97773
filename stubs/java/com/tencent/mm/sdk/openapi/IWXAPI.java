/*
 * Stand-in for the WeChat open SDK's API object, which no registry serves. The real SDK builds it
 * with WXAPIFactory and answers through the app's WXEntryActivity; here one call sends a web page
 * message to a chat or to the timeline, and the send is reported done on the main thread.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

public class IWXAPI {

	private IWXAPI() {
	}

	public static IWXAPI createWXAPI(Context context, String appId) {
		return new IWXAPI();
	}

	/**
	 * timeline sends to the moments instead of a chat; onSent runs when WeChat says it is done.
	 */
	public boolean sendWebpage(String url, String title, String description, Bitmap thumb, boolean timeline,
			Runnable onSent) {
		new Handler(Looper.getMainLooper()).post(onSent);
		return true;
	}
}
