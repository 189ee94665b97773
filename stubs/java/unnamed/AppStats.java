/*
 * Stand-in for the install-tracking SDK the app reports conversions to. It writes what it is told
 * to the log; nothing leaves the device.
 */
package unnamed;

import android.util.Log;

public final class AppStats {

	public static void onRegisterSuccess() {
		Log.i("AppStats", "register");
	}
}
