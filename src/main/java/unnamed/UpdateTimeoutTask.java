package unnamed;

/**
 * Runs 3 s into the launch and applies whatever version has arrived by then (none if the reply is
 * still out), unless UpdateRetryTask already did.
 */
public final class UpdateTimeoutTask implements Runnable {
	private UpdateManager manager;
	private UpgradeCallback callback;

	public UpdateTimeoutTask(UpdateManager manager, UpgradeCallback callback) {
		this.manager = manager;
		this.callback = callback;
	}

	@Override
	public void run() {
		manager.versionLock.lock();
		try {
			if (!manager.resultApplied) {
				manager.resultApplied = true;
				UpdateManager.applyCheckResult(manager, callback);
			}
		} finally {
			manager.versionLock.unlock();
		}
	}
}
