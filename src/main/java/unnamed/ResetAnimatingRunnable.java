package unnamed;

/**
 * The help row's animation is over: clicks count again.
 */
final class ResetAnimatingRunnable implements Runnable {
	private final HelpAdapter adapter;

	ResetAnimatingRunnable(HelpAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void run() {
		adapter.animating = false;
	}
}
