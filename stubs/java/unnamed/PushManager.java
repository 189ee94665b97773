/*
 * Stand-in for the push service's client. It keeps the alias the app binds and writes both calls
 * to the log; no messages arrive.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;

public final class PushManager {

	private static PushManager instance = new PushManager();

	private String alias;

	public static PushManager getInstance() {
		return instance;
	}

	public void attach(Activity activity) {
		Log.i("PushManager", "attached to " + activity.getClass().getSimpleName() + " as " + alias);
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}
}
