package unnamed;

import android.content.Context;

import com.jalsania.wenta.core.Core;

/**
 * The application context, for work that outlives a screen (the clipboard).
 */
public final class AppContextProvider {

	public static Context getContext() {
		return Core.getInstance();
	}
}
