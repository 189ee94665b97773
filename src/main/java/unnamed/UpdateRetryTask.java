package unnamed;

import android.os.Handler;

/**
 * Runs 2 s into the launch. If the version reply is already in, it is applied now and the timeout
 * task is taken off the handler; otherwise the timeout task applies it later.
 */
public final class UpdateRetryTask implements Runnable {
	private UpdateManager manager;
	private UpgradeCallback callback;
	private Handler handler;
	private UpdateTimeoutTask timeoutTask;

	public UpdateRetryTask(UpdateManager manager, UpgradeCallback callback, Handler handler, UpdateTimeoutTask timeoutTask) {
		this.manager = manager;
		this.callback = callback;
		this.handler = handler;
		this.timeoutTask = timeoutTask;
	}

	@Override
	public void run() {
		manager.versionLock.lock();
		try {
			// resultApplied marks the result as applied, so it is applied only once.
			if (!manager.resultApplied && manager.version != null) {
				manager.resultApplied = true;
				handler.removeCallbacks(timeoutTask);
				UpdateManager.applyCheckResult(manager, callback);
			}
		} finally {
			manager.versionLock.unlock();
		}
	}
}
