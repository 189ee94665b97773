package unnamed;

import android.app.Activity;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.tauth.Tencent;

/**
 * The share SDKs' entry points, made for the activity a share starts from, and the listener that
 * hears how the next share ends.
 */
public final class ShareHelper2 {
	private static final String QQ_APP_ID = "wenta_qq";
	private static final String WX_APP_ID = "wenta_wx";

	private static Activity activity;
	private static Tencent tencent;
	private static IWXAPI wxApi;
	private static ShareListener listener;

	public static void init(Activity shareActivity) {
		activity = shareActivity;
		tencent = Tencent.createInstance(QQ_APP_ID, shareActivity);
		wxApi = IWXAPI.createWXAPI(shareActivity, WX_APP_ID);
	}

	public static boolean isInitFor(Activity shareActivity) {
		return activity == shareActivity;
	}

	public static void prepare(ShareListener shareListener) {
		listener = shareListener;
	}

	static Activity getActivity() {
		return activity;
	}

	static Tencent getTencent() {
		return tencent;
	}

	static IWXAPI getWXAPI() {
		return wxApi;
	}

	static void onShareEnd(boolean success) {
		if (listener == null) {
			return;
		}
		if (success) {
			listener.onShareSuccess();
		} else {
			listener.onShareCancel();
		}
	}
}
