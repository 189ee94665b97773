package unnamed;

import android.os.Handler;

/**
 * A request tag that shows the failure's message to the user. The handler runs the UI work.
 */
public interface ErrorMessageTag {
	void showError(Handler handler, String message);
}
