package unnamed;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Pair;

import com.jalsania.wenta.core.Core;

/**
 * Where this build comes from and which version it is; requests carry both.
 */
public final class ChannelUtils {
	/** The distribution channel of this build. */
	private static final String SOURCE = "wenta";

	/**
	 * The channel source and the current version name.
	 */
	public static Pair<String, String> getChannelPair() {
		return Pair.create(SOURCE, packageInfo().versionName);
	}

	static int getVersionCode() {
		return packageInfo().versionCode;
	}

	private static PackageInfo packageInfo() {
		Core core = Core.getInstance();
		try {
			return core.getPackageManager().getPackageInfo(core.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			// The app always finds its own package.
			throw new IllegalStateException(e);
		}
	}
}
