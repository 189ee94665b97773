package unnamed;

/**
 * Lets the parser handle the next session error again.
 */
final class RetryResetTask implements Runnable {
	private final ApiResponseParser parser;

	RetryResetTask(ApiResponseParser parser) {
		this.parser = parser;
	}

	@Override
	public final void run() {
		parser.isRetrying = false;
	}
}
