package unnamed;

/**
 * Takes NotificationHelper's "failed" notification away a moment after it shows.
 */
final class DismissErrorTask implements Runnable {

	private NotificationHelper helper;

	DismissErrorTask(NotificationHelper helper) {
		this.helper = helper;
	}

	@Override
	public void run() {
		helper.cancel();
	}
}
