/*
 * Stand-in for Tencent's open SDK (QQ and QZone sharing), which no registry serves: only the calls
 * the app makes. A share is reported done to the listener on the main thread, as the SDK does once
 * the user is back from QQ.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class Tencent {

	private Tencent() {
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent();
	}

	public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
		done(listener);
	}

	public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
		done(listener);
	}

	private static void done(final IUiListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onComplete(null);
			}
		});
	}
}
