package standin;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.jalsania.mobile.library.xnet.XNet;
import com.jalsania.wenta.network.entity.Config;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import unnamed.AppSession;
import unnamed.UserGuidePrefs;

/** What the tests share: a new stand-in and app state for each test, and the one wait. */
public final class TestApp {

	private TestApp() {
	}

	/** Resets the singletons, then starts a new stand-in and points the app's wenta.server at it. */
	public static StandInServer start() throws Exception {
		resetSingletons();
		StandInServer server = new StandInServer();
		System.setProperty("wenta.server", server.start());
		return server;
	}

	/**
	 * Stops the stand-in and forgets the requests still in flight, so that no late reply reaches
	 * the views of the next test.
	 */
	public static void stop(StandInServer server) {
		XNet.cancel(null);
		server.stop();
	}

	/** start(), then what the launch leaves: the first-run guide seen and the stand-in's config. */
	public static StandInServer startLaunched() throws Exception {
		StandInServer server = start();
		UserGuidePrefs.markShown("ka");
		AppSession.getInstance().setConfig(new Gson().fromJson(server.state.get("playerConfig"), Config.class));
		return server;
	}

	/** Singletons that outlive a test: each test starts with no preferences, user, grades or banner. */
	public static void resetSingletons() throws Exception {
		for (String name : new String[] { "unnamed.PreferenceStore.instance", "unnamed.GradeManager.instance",
				"unnamed.ShopScrollMsgCallback.ready", "unnamed.UserManager.instance", "unnamed.EventCenter.instance",
				"unnamed.RefreshManager.instance", "unnamed.UpdateManager.instance", "unnamed.AppStatusManager.instance" }) {
			int dot = name.lastIndexOf('.');
			java.lang.reflect.Field field = Class.forName(name.substring(0, dot)).getDeclaredField(name.substring(dot + 1));
			field.setAccessible(true);
			field.set(null, field.getType() == boolean.class ? (Object) false : null);
		}
		unnamed.ActivityTracker.reset();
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
