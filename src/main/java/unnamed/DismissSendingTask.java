package unnamed;

/**
 * Takes NotificationHelper's "sent" notification away a moment after it shows.
 */
final class DismissSendingTask implements Runnable {

	private NotificationHelper helper;

	DismissSendingTask(NotificationHelper helper) {
		this.helper = helper;
	}

	@Override
	public void run() {
		helper.cancel();
	}
}
