/*
 * Checks the launch against a local test server. A new user's welcome screen waits for the version
 * check and opens the tab screen at the 3 s mark, carrying the server's version. A returning
 * user's centre tab button opens the search-and-ask popup. Each test starts a fresh server and
 * stops it afterwards.
 */
package com.jalsania.wenta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.PopupWindow;

import com.education.b.tools.R;
import com.jalsania.wenta.network.entity.BTVersion;
import com.jalsania.wenta.tab.TabActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import standin.StandInServer;
import standin.TestApp;
import unnamed.UpdateManager;
import unnamed.UserGuidePrefs;

/**
 * The launch as a new user sees it: the welcome screen, the version check against the stand-in,
 * and the tab screen after 3 s.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	private StandInServer server;

	@Before
	public void startServer() throws Exception {
		server = TestApp.start();
	}

	@After
	public void stopServer() {
		TestApp.stop(server);
	}

	@Test
	public void welcomeOpensTabsWithServersVersionAfterThreeSeconds() throws Exception {
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		// Polls for up to 500 rounds of 10 ms of real time until the version check has answered; a
		// latest version code of 0 means it has not answered yet.
		for (int i = 0; i < 500 && UpdateManager.getInstance(welcome).getLatestVersionCode() == 0; i++) {
			Thread.sleep(10);
			ShadowLooper.idleMainLooper();
		}
		// At 2.9 s of looper time nothing has started. The next 0.1 s reaches 3 s, and the tab
		// screen is started with the version attached.
		ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS);
		assertNull(shadowOf(welcome).getNextStartedActivity());

		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		Intent next = shadowOf(welcome).getNextStartedActivity();
		assertEquals(TabActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(2, next.getIntExtra("WHERE", 0));
		// The seed's newest version (2) is above the manifest's versionCode (1).
		BTVersion version = (BTVersion) next.getSerializableExtra("BT_VERSION");
		assertEquals(2, version.vercode);
		assertTrue(version.needUpgrade);
		assertTrue(welcome.isFinishing());
	}

	@Test
	public void centreButtonShowsSearchAskPopup() {
		// A returning user: the feature guide has been seen.
		UserGuidePrefs.markShown("ka");
		TabActivity tab = Robolectric.buildActivity(TabActivity.class).setup().get();
		tab.findViewById(R.id.tab_search_ask).performClick();
		// The popup is read from the application's shadow as the latest popup window shown.
		PopupWindow popup = shadowOf(tab.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		assertTrue(popup.getContentView().findViewById(R.id.imageButton_ask).isShown());
	}
}
