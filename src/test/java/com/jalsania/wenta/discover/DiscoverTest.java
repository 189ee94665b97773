/*
 * Drives the Discover tab of TabActivity under Robolectric against a StandInServer that TestApp
 * starts before each test and stops after it. The single test clicks each row through open, which
 * returns the Intent that click started, and checks the target class and extras. It then marks the
 * user logged in and cycles the activity through pause and resume. After that it checks that every
 * red point is gone and that an invite start follows after a second of main-looper time.
 */
package com.jalsania.wenta.discover;

import static standin.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.education.b.tools.R;
import com.jalsania.wenta.circle.CircleActivity;
import com.jalsania.wenta.daily.DailyActivity;
import com.jalsania.wenta.invite.InviteActivity;
import com.jalsania.wenta.login.LoginActivity;
import com.jalsania.wenta.network.entity.User;
import com.jalsania.wenta.practice.PracticeActivity;
import com.jalsania.wenta.ranking.RankingActivity;
import com.jalsania.wenta.tab.TabActivity;
import com.jalsania.wenta.webview.ShopCordovaWebViewActivty;
import com.jalsania.wenta.webview.WebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import standin.StandInServer;
import standin.TestApp;
import unnamed.UserManager;

/**
 * The Discover tab: each row opens its screen, its red point goes once the row was visited, and
 * a logged-out user's invite opens after logging in.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoverTest {
	/**
	 * Kept from setUp so tearDown stops the same server that setUp started.
	 */
	private StandInServer server;
	/**
	 * Set by the test before open is used, since open clicks rows on this activity.
	 */
	private TabActivity tab;

	@Before
	public void setUp() throws Exception {
		server = TestApp.startLaunched();
	}

	@After
	public void tearDown() {
		TestApp.stop(server);
	}

	@Test
	public void eachRowOpensItsScreenAndItsRedPointGoes() {
		// setup() takes the activity through create, start and resume. The controller is kept so
		// that the later pause and resume can bring the tab back.
		ActivityController<TabActivity> controller = Robolectric.buildActivity(TabActivity.class).setup();
		tab = controller.get();
		tab.findViewById(R.id.tab_discover).performClick();
		// The Discover rows exist only after the tab switch, so every lookup below waits for the
		// daily row first.
		waitFor(() -> tab.findViewById(R.id.discover_daily) != null);
		assertEquals("期末冲刺挑战赛", ((TextView) tab.findViewById(R.id.newest_activity_name)).getText().toString());
		// Before any row is visited, all five markers must be visible. The same five ids are
		// checked for GONE after the visits.
		for (int point : new int[] { R.id.view_discover_practice_red_point, R.id.view_discover_daily_red_point,
				R.id.view_discover_store_red_point, R.id.view_discover_activity_red_point, R.id.image_discover_invite_new }) {
			assertEquals(View.VISIBLE, tab.findViewById(point).getVisibility());
		}

		assertEquals(DailyActivity.class.getName(), open(R.id.discover_daily).getComponent().getClassName());
		assertEquals(CircleActivity.class.getName(), open(R.id.discover_circle).getComponent().getClassName());
		assertEquals(RankingActivity.class.getName(), open(R.id.discover_ranking_list).getComponent().getClassName());
		Intent practice = open(R.id.discover_iq_challenge);
		assertEquals(PracticeActivity.class.getName(), practice.getComponent().getClassName());
		assertEquals("files/practice.html", practice.getStringExtra("key_web_url"));
		assertEquals(ShopCordovaWebViewActivty.class.getName(),
				open(R.id.discover_wendoushopping).getComponent().getClassName());
		Intent activityCenter = open(R.id.discover_activity_center);
		assertEquals(WebViewActivity.class.getName(), activityCenter.getComponent().getClassName());
		assertEquals("files/activity.html", activityCenter.getStringExtra("key_web_url"));
		Intent recommend = open(R.id.discover_app_recommend);
		assertEquals(WebViewActivity.class.getName(), recommend.getComponent().getClassName());
		assertEquals(tab.getString(R.string.string_recommend_url), recommend.getStringExtra("key_web_url"));
		assertEquals(tab.getResources().getStringArray(R.array.text_array_else_setting)[1],
				recommend.getStringExtra("key_web_title"));
		// Logged out, the invite row asks for a login first.
		assertEquals(LoginActivity.class.getName(), open(R.id.discover_invite_friend).getComponent().getClassName());

		// Back on the tab, the visited rows have no red point, and the login done opens the invite.
		UserManager.getInstance().setUser(new User());
		UserManager.getInstance().setLoggedIn(true);
		// The pause and resume is what the checks below rely on: the markers must reflect the
		// visits, and the login set just above must lead to the invite.
		controller.pause().resume();
		for (int point : new int[] { R.id.view_discover_practice_red_point, R.id.view_discover_daily_red_point,
				R.id.view_discover_store_red_point, R.id.view_discover_activity_red_point, R.id.image_discover_invite_new }) {
			assertEquals(View.GONE, tab.findViewById(point).getVisibility());
		}
		// The invite start appears only after main-looper time passes, so it comes after a delay
		// rather than directly at resume.
		shadowOf(tab.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(InviteActivity.class.getName(), shadowOf(tab).getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * Clicks a row and returns the Intent it started. getNextStartedActivity takes the start out
	 * of the shadow's queue, so each call sees only its own click's start, or null if the click
	 * started nothing.
	 */
	private Intent open(int row) {
		tab.findViewById(row).performClick();
		return shadowOf(tab).getNextStartedActivity();
	}
}
