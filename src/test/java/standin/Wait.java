package standin;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The tests' one wait: lets requests reach the stand-in and their answers come back. */
public final class Wait {

	private Wait() {
	}

	/**
	 * Runs the main looper 10 ms at a time until the condition holds; the condition reads the
	 * stand-in's state while no request is being answered.
	 */
	public static void waitFor(BooleanSupplier condition) {
		for (int i = 0; i < 1000 && !holds(condition); i++) {
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
		}
		assertTrue("timed out", holds(condition));
	}

	private static boolean holds(BooleanSupplier condition) {
		synchronized (StandInServer.LOCK) {
			return condition.getAsBoolean();
		}
	}
}
