package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * The context a picture share (the road of talent's) is drawn and worded in.
 */
public final class ShareHelper3 {
	public Context context;

	public ShareHelper3(Activity activity) {
		context = activity;
	}
}
