package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;

/**
 * Tells a FailureNotifyTag that its request failed.
 */
final class FailureNotifyTask implements Runnable {
	private final XNetTag tag;

	FailureNotifyTask(ApiResponseParser parser, XNetTag tag) {
		this.tag = tag;
	}

	@Override
	public final void run() {
		((FailureNotifyTag) tag).onRequestFailure();
	}
}
