package unnamed;

import com.jalsania.wenta.network.entity.Config;

/**
 * Holds the server's config for this run; empty until the server has sent it.
 */
public final class AppSession {

	private static AppSession instance = new AppSession();

	private Config config = new Config();

	public static AppSession getInstance() {
		return instance;
	}

	public Config getConfig() {
		return config;
	}

	public void setConfig(Config config) {
		if (config != null) {
			this.config = config;
		}
	}
}
