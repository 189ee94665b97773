package unnamed;

import com.jalsania.wenta.network.entity.BTVersion;
import com.jalsania.wenta.update.UpdateService;
import com.jalsania.wenta.update.view.UpdateActivity;

/**
 * What the upgrade screen's buttons do with the version it shows.
 */
public final class UpdatePresenter {
	UpdateActivity activity;
	private BTVersion version;

	public UpdatePresenter(UpdateActivity activity, BTVersion version) {
		this.activity = activity;
		this.version = version;
	}

	/**
	 * Hands the package download to UpdateService, which marking the update under way starts.
	 */
	public void startUpdate() {
		UpdateService.pending = new DownloadHolder(this, version.url,
				UpgradeDialogHelper.getApkFileName(version.url));
		AppStatusManager.getInstance().setUpdating(true);
	}

	/**
	 * Later only closes the screen: the launch already counted this prompt.
	 */
	public void delayUpdate() {
	}
}
