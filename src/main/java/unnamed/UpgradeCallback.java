package unnamed;

import com.jalsania.wenta.WelcomeActivity;
import com.jalsania.wenta.network.entity.BTVersion;

/**
 * Hands the launch check's version to the welcome screen, which passes it on to the tabs.
 */
public final class UpgradeCallback implements VersionCallback {
	private WelcomeActivity activity;

	public UpgradeCallback(WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onVersion(BTVersion version) {
		WelcomeActivity.setVersion(activity, version);
	}
}
