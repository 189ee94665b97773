/*
 * Exercises the update flow as a user meets it. WelcomeActivity checks the server's version and
 * passes a BTVersion to TabActivity in an intent. TabActivity may start UpdateActivity, whose
 * buttons either close it or start UpdateService to download the package and post notifications.
 * The helpers chain these screens: launch runs the welcome screen, openTabs builds the tab screen
 * and returns what it started, and upgradeScreen does both and opens the prompt. Tests pick a
 * branch by editing the server's version object through version() and the launch counts in
 * UPDATE_PREFERENCE. The same file also covers the data-saver toasts, the server clock offset and
 * the first-run guide.
 */
package unnamed;

import static standin.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.education.b.tools.R;
import com.google.gson.JsonObject;
import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.BaseActivity;
import com.jalsania.wenta.WelcomeActivity;
import com.jalsania.wenta.network.entity.BTVersion;
import com.jalsania.wenta.network.entity.VersionBean;
import com.jalsania.wenta.tab.TabActivity;
import com.jalsania.wenta.update.UpdateService;
import com.jalsania.wenta.update.view.UpdateActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import standin.StandInServer;
import standin.TestApp;

/**
 * The update chain against the stand-in (its newest version 2, times 3, round 1; the app is
 * version 1), the data-saver mode and the first-run guide, each from the screen a user starts on.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
	private StandInServer server;
	private Application app;
	private NotificationManager notifications;

	@Before
	public void setUp() throws Exception {
		server = TestApp.start();
		app = RuntimeEnvironment.getApplication();
		notifications = app.getSystemService(NotificationManager.class);
		// A static field, set to null before each test so no test starts with a value left by
		// another.
		UpdateService.pending = null;
		UserGuidePrefs.markShown("ka");
		// Code that checks the external storage state finds it mounted.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	@After
	public void stopServer() {
		TestApp.stop(server);
	}

	@Test
	public void launchPromptIsCountedAndStopsPastTimes() throws Exception {
		setWifi(true);
		// Each of three launches prompts, and the count under "V%2%1" (version 2, round 1) reads
		// 1, 2, then 3. That matches the server's times of 3, so the fourth launch is past the
		// limit.
		for (int launch = 1; launch <= 3; launch++) {
			Intent prompt = openTabs(launch());
			assertEquals(UpdateActivity.class.getName(), prompt.getComponent().getClassName());
			assertEquals(launch, prefs().getInt("V%2%1", 0));
		}
		// On Wi-Fi the first launch also left the new-version notice, once for the round.
		Notification notice = shadowOf(notifications).getNotification(1000005);
		assertEquals("问他有新版本了哦，点击查看详情", notice.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		Intent tap = shadowOf(notice.contentIntent).getSavedIntent();
		assertEquals(UpdateActivity.class.getName(), tap.getComponent().getClassName());
		// The notice has its own count under "VN%2%1", which stays at 1 across the three launches.
		assertEquals(1, prefs().getInt("VN%2%1", 0));
		// The user tab's settings red point tells of it.
		assertTrue(CommonUtils.isFlagSet("KEY_UPDATE_HIT_USER"));

		Intent tab = launch();
		// Past the limit, the welcome screen passes a BTVersion with needUpgrade false, and the
		// tab screen starts nothing.
		assertFalse(((BTVersion) tab.getSerializableExtra("BT_VERSION")).needUpgrade);
		assertNull(openTabs(tab));
		assertEquals(3, prefs().getInt("V%2%1", 0));
		// Nothing was downloaded, so no install notice either.
		assertNull(shadowOf(notifications).getNotification(1000009));
	}

	@Test
	public void countStartsAgainEachRoundAndAForcedUpgradeAlwaysCounts() throws Exception {
		// Starting the count at 3 puts this round at its limit, so the first launch opens no
		// prompt.
		prefs().edit().putInt("V%2%1", 3).commit();
		assertNull(openTabs(launch()));
		// A reply that comes after the tab screen opened prompts past times no more than the launch.
		UpdateManager.getInstance(app).reset();
		NetworkRequests.getVersion(new XNetTag("NETWORK_GET_VERSION"), false,
				new UpdateCheckCallback(UpdateManager.getInstance(app)));
		waitFor(() -> UpdateManager.getInstance(app).version != null);
		assertNull(shadowOf(app).getNextStartedActivity());

		// Round 2 moves the count to key "V%2%2", which starts at 0, so the prompt returns and
		// that count becomes 1.
		version().addProperty("round", 2);
		assertEquals(UpdateActivity.class.getName(), openTabs(launch()).getComponent().getClassName());
		assertEquals(1, prefs().getInt("V%2%2", 0));

		version().addProperty("round", 1);
		// minVercode 2 is above the app's version 1, which forces the upgrade. The round-1 count
		// still goes from 3 to 4, past its limit, because a forced prompt counts anyway.
		version().addProperty("minVercode", 2);
		Intent prompt = openTabs(launch());
		assertEquals(4, prefs().getInt("V%2%1", 0));
		// A forced upgrade can't be put off.
		UpdateActivity screen = Robolectric.buildActivity(UpdateActivity.class, prompt).setup().get();
		assertEquals(View.GONE, screen.findViewById(R.id.button_dialog_update_later).getVisibility());
	}

	@Test
	public void manualCheckOpensUpgradeScreenOrSaysLatest() throws Exception {
		Activity settings = Robolectric.buildActivity(BaseActivity.class).setup().get();
		// true makes this a manual check, which shows a loading dialog first and dismisses it once
		// the answer is handled.
		UpdateManager.getInstance(settings).checkVersion(settings, true);
		waitFor(() -> ShadowDialog.getLatestDialog() != null);
		assertEquals("正在检查新版本…", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textView_loading_msg))
				.getText().toString());
		waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
		Intent prompt = shadowOf(app).getNextStartedActivity();
		assertEquals(UpdateActivity.class.getName(), prompt.getComponent().getClassName());
		assertEquals(2, ((BTVersion) prompt.getSerializableExtra("BT_VERSION")).vercode);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		// With vercode 1, equal to the app's own version, the next manual check finds nothing
		// newer.
		version().addProperty("vercode", 1);
		UpdateManager.getInstance(settings).checkVersion(settings, true);
		waitFor(() -> "已经是最新版本了".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(app).getNextStartedActivity());

		// A reply with no version in it says the same.
		ShadowToast.reset();
		// Calls the listener directly with a VersionBean made by its no-argument constructor, so
		// the branch for a reply without a version runs without any request.
		new UpdateCheckListener(UpdateManager.getInstance(settings)).onSuccess(new XNetTag("NETWORK_GET_VERSION"), "",
				new VersionBean());
		assertEquals("已经是最新版本了", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void nowDownloadsThePackageAndLaterJustCloses() throws Exception {
		UpdateActivity later = upgradeScreen();
		// Idling the main looper runs the work the click posted; Later finishes the screen and
		// starts no service.
		later.findViewById(R.id.button_dialog_update_later).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(later.isFinishing());
		assertNull(shadowOf(app).getNextStartedService());

		UpdateActivity now = upgradeScreen();
		assertEquals("发现新版本（2），现在更新吗？",
				((TextView) now.findViewById(R.id.textView_update_message)).getText().toString());
		now.findViewById(R.id.button_dialog_update_now).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(now.isFinishing());
		// The click only records a request to start UpdateService; runUpdateService builds and
		// runs the service from that recorded intent.
		runUpdateService();
		waitFor(() -> shadowOf(notifications).getNotification(1000009) != null);

		Notification install = shadowOf(notifications).getNotification(1000009);
		assertEquals("新版本已下载完成，点击安装", install.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		Intent open = shadowOf(install.contentIntent).getSavedIntent();
		File apk = new File(open.getData().getPath());
		// The install notice opens the file at the path getApkFileName derives from the version's
		// apk URL.
		assertEquals(UpgradeDialogHelper.getApkFileName(version().get("apk").getAsString()),
				apk.getPath());
		byte[] data = Files.readAllBytes(apk.toPath());
		// The whole 65536-byte body has to be on disk, starting with 'P'.
		assertEquals(65536, data.length);
		assertEquals('P', data[0]);
		assertNull(shadowOf(notifications).getNotification(1000004));
		// The service clears isUpdating when it ends; waiting for that keeps the download from
		// still running in later steps.
		waitFor(() -> !AppStatusManager.getInstance().isUpdating());

		// The progress notice while it ran: the fraction's whole percent.
		new UpdateNotifier(app).onProgress(0.456f);
		Notification progress = shadowOf(notifications).getNotification(1000004);
		assertEquals("正在更新", progress.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("已下载：45%", progress.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

		// Past times the next launch offers the downloaded package for install.
		notifications.cancelAll();
		prefs().edit().putInt("V%2%1", 3).commit();
		launch();
		assertTrue(shadowOf(notifications).getNotification(1000009) != null);
	}

	@Test
	public void failedDownloadIsToastedAndLeavesNoPackage() throws Exception {
		// The apk path is changed to one whose download fails.
		version().addProperty("apk", "files/gone.apk");
		UpdateActivity screen = upgradeScreen();
		screen.findViewById(R.id.button_dialog_update_now).performClick();
		runUpdateService();
		waitFor(() -> "下载失败，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(new File(UpgradeDialogHelper.getApkFileName("http://h/files/gone.apk")).exists());
		assertNull(shadowOf(notifications).getNotification(1000009));
		waitFor(() -> !AppStatusManager.getInstance().isUpdating());
	}

	@Test
	public void noPhotoModeRuleAndWifiToasts() throws Exception {
		AppStatusManager status = AppStatusManager.getInstance();
		// Each setNoPhotoMode and setNoPhotoState call toasts, and the assertions check the
		// enabled flag and the latest toast after each call. Mode 1 with state true leaves the
		// mode disabled.
		setWifi(false);
		status.setNoPhotoState(false);
		assertTrue(status.isNoPhotoModeEnabled());
		status.setNoPhotoMode(0);
		assertFalse(status.isNoPhotoModeEnabled());
		assertEquals("当前不是Wi-Fi网络，图片将在连接Wi-Fi后显示", ShadowToast.getTextOfLatestToast());
		status.setNoPhotoState(true);
		assertTrue(status.isNoPhotoModeEnabled());
		assertEquals("已连接Wi-Fi，图片将正常显示", ShadowToast.getTextOfLatestToast());
		status.setNoPhotoState(false);
		assertEquals("已离开Wi-Fi，省流量模式下不显示图片", ShadowToast.getTextOfLatestToast());
		status.setNoPhotoMode(1);
		status.setNoPhotoState(true);
		assertFalse(status.isNoPhotoModeEnabled());

		// The server clock: the offset comes from its answer.
		status.serviceTimeOffset = 3600000;
		status.syncServiceTime();
		waitFor(() -> Math.abs(status.serviceTimeOffset) < 60000);
	}

	@Test
	public void newUserSwipesTheGuideAndItsLastPageOpensTheTabs() throws Exception {
		// UserGuidePrefs keeps its SharedPreferences in a private static field named prefs;
		// reading it by reflection lets the test remove the "ka" mark so the guide shows.
		SharedPreferences guide = (SharedPreferences) field(UserGuidePrefs.class, "prefs");
		guide.edit().remove("ka").commit();
		TabActivity host = Robolectric.buildActivity(TabActivity.class, launch()).setup().get();
		ViewPager pager = (ViewPager) host.findViewById(R.id.viewpager_newuse_guide);
		assertEquals(3, pager.getAdapter().getCount());
		// The guide checks the version itself and prompts over itself.
		waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
		assertEquals(UpdateActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

		// Jumps to the last of the three pages without animation. The loop clicks only an image
		// that has a click listener, and the intent that follows must be TabActivity's, with the
		// guide's host finishing.
		pager.setCurrentItem(2, false);
		ShadowLooper.idleMainLooper();
		for (int i = 0; i < pager.getChildCount(); i++) {
			View image = pager.getChildAt(i).findViewById(R.id.imageView_welcome_feature_guide);
			if (image.hasOnClickListeners()) {
				image.performClick();
			}
		}
		Intent next = shadowOf(app).getNextStartedActivity();
		assertEquals(TabActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(host.isFinishing());
		TabActivity tabs = Robolectric.buildActivity(TabActivity.class, next).setup().get();
		assertTrue(tabs.findViewById(R.id.tab_search_ask).isShown());
	}

	/**
	 * Runs the launch screen through its 3 s and returns the tab screen's intent.
	 */
	private Intent launch() throws Exception {
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		// The welcome screen needs the version reply first; once getLatestVersionCode is nonzero,
		// idling the looper 3 seconds ahead fires the delayed start of the tab screen.
		waitFor(() -> UpdateManager.getInstance(welcome).getLatestVersionCode() != 0);
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		return shadowOf(app).getNextStartedActivity();
	}

	/**
	 * Opens the tab screen and returns the screen it started over itself, if any.
	 */
	private Intent openTabs(Intent intent) {
		Robolectric.buildActivity(TabActivity.class, intent).setup();
		// getNextStartedActivity removes and returns the oldest recorded start, or null when none
		// is left, so a null here means the tab screen started nothing.
		return shadowOf(app).getNextStartedActivity();
	}

	private UpdateActivity upgradeScreen() throws Exception {
		return Robolectric.buildActivity(UpdateActivity.class, openTabs(launch())).setup().get();
	}

	private void runUpdateService() {
		Intent start = shadowOf(app).getNextStartedService();
		assertEquals(UpdateService.class.getName(), start.getComponent().getClassName());
		Robolectric.buildService(UpdateService.class, start).create().startCommand(0, 1);
	}

	private SharedPreferences prefs() {
		// Mode 0 is Context.MODE_PRIVATE.
		return app.getSharedPreferences("UPDATE_PREFERENCE", 0);
	}

	private JsonObject version() {
		// The server's live version object, so edits made through it change what later version
		// requests receive.
		return server.state.getAsJsonObject("version");
	}

	private void setWifi(boolean on) {
		// Off sets no active network at all, which reads as no connection, not only as no Wi-Fi.
		shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(on
				? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
						true, NetworkInfo.State.CONNECTED)
				: null);
	}

	private static Object field(Class<?> type, String name) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		// Passing null to get reads a static field.
		return field.get(null);
	}

}
