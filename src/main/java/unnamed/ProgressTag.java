package unnamed;

import android.os.Handler;

/**
 * A request tag that shows progress while its request runs. The handler runs the UI work.
 */
public interface ProgressTag {
	void onRequestStart(Handler handler);

	void onRequestSuccess(Handler handler);
}
