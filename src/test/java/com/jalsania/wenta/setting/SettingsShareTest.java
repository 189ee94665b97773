package com.jalsania.wenta.setting;

import static com.jalsania.wenta.invite.InviteTest.install;
import static com.jalsania.wenta.invite.InviteTest.toast;
import static standin.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.education.b.tools.R;
import com.google.gson.Gson;
import com.jalsania.webcache.datacenter.DailyShare;
import com.jalsania.webcache.datacenter.WebCacheDataCenter;
import com.jalsania.wenta.cordova.CommonCordovaActivity;
import com.jalsania.wenta.invite.InviteTest;
import com.jalsania.wenta.login.LoginActivity;
import com.jalsania.wenta.setting.detail.HelpActivity;
import com.jalsania.wenta.setting.detail.ShareViaAppActivity;
import com.jalsania.wenta.update.view.UpdateActivity;
import com.jalsania.wenta.webview.DailyCordovaWebViewActivity;
import com.jalsania.wenta.webview.ShopCordovaWebViewActivty;
import com.jalsania.wenta.webview.WebViewActivity;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaArgs;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.StandInServer;
import standin.TestApp;
import unnamed.AppStatusManager;
import unnamed.PreferenceStore;
import unnamed.ShareTarget;
import unnamed.UserManager;

/**
 * The settings rows, the share screen they and the daily page open, and the web pages: the
 * store and task pages and the daily page's Share plugin.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsShareTest {
	private StandInServer server;

	@Before
	public void setUp() throws Exception {
		server = InviteTest.startSignedIn("13900000000");
	}

	@After
	public void tearDown() {
		TestApp.stop(server);
	}

	private static <T extends Activity> T open(Class<T> type, Intent intent) {
		// Fails at once when a tap starts a different screen than expected, instead of building
		// the wrong class from the intent.
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static WebView webView(Activity page) {
		// The web view is the first child of the frame layout that holds it, not a view with an id
		// of its own.
		return (WebView) ((ViewGroup) page.findViewById(R.id.frameLayout_web)).getChildAt(0);
	}

	@Test
	public void sharingTheAppFromSettingsIsRewardedOnceADay() {
		ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
		SettingActivity settings = controller.get();
		View badge = settings.findViewById(R.id.textView_setting_share_new);
		// The "new" badge shows until the share row has been visited once.
		assertEquals(View.VISIBLE, badge.getVisibility());
		settings.findViewById(R.id.layout_setting_share).performClick();
		Intent intent = shadowOf(settings).getNextStartedActivity();
		// Pausing and resuming the settings screen refreshes the badge, which then hides.
		controller.pause().resume();
		assertEquals(View.GONE, badge.getVisibility());

		ShareViaAppActivity share = open(ShareViaAppActivity.class, intent);
		// The share screen's back button carries the settings title, since it was opened from the
		// settings row.
		assertEquals("设置", ((TextView) share.findViewById(R.id.button_share_back)).getText().toString());
		AdapterView<?> apps = (AdapterView<?>) share.findViewById(R.id.gridView_share_app);
		// Position 2 is a target whose package is not installed yet, so the first tap only shows a
		// toast.
		apps.performItemClick(null, 2, 0);
		assertEquals("还没有安装微信好友", toast());
		install("com.tencent.mm");
		apps.performItemClick(null, 2, 0);
		waitFor(() -> "分享成功".equals(toast()));
		// One share earns 5 wendou. Both shareFrom and target are recorded as "0" for this route.
		assertEquals(5, server.users.get(0).get("wendou").getAsInt());
		assertEquals("0", server.shares.get(0).get("shareFrom").getAsString());
		assertEquals("0", server.shares.get(0).get("target").getAsString());
		// A share that succeeds sets RESULT_OK for the screen that opened it.
		assertEquals(Activity.RESULT_OK, shadowOf(share).getResultCode());

		// The second share of the day is recorded but gives nothing.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// Snapshots the toast count so the wait below ends only when the second share shows a new
		// toast.
		int toasts = ShadowToast.shownToastCount();
		apps.performItemClick(null, 3, 0);
		waitFor(() -> ShadowToast.shownToastCount() > toasts);
		// The second record comes from position 3, whose target is "4". The balance stays at 5, so
		// only the first share of the day pays.
		assertEquals("4", server.shares.get(1).get("target").getAsString());
		assertEquals(5, server.users.get(0).get("wendou").getAsInt());

		// Weibo, not yet bound, signs in and binds first; then the status is posted.
		install("com.sina.weibo");
		apps.performItemClick(null, 4, 0);
		waitFor(() -> server.weiboStatuses.size() == 1);
		// The binding stores uid 2001 on the user. The status posted afterwards carries the same
		// uid, which shows binding ran before posting.
		assertEquals("2001", server.users.get(0).get("weiboUid").getAsString());
		assertEquals("2001", server.weiboStatuses.get(0).get("uid").getAsString());
	}

	@Test
	public void settingsRowsOpenHelpRecommendAndUpdateAndKeepTheirChoices() {
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		settings.findViewById(R.id.layout_setting_help).performClick();
		HelpActivity help = open(HelpActivity.class, shadowOf(settings).getNextStartedActivity());
		ListView questions = (ListView) help.findViewById(R.id.listView_help);
		// The help list holds ten questions.
		assertEquals(10, questions.getAdapter().getCount());
		View first = questions.getChildAt(0);
		View second = questions.getChildAt(1);
		first.findViewById(R.id.textView_item_setting_help_detail_title).performClick();
		assertEquals(View.VISIBLE, first.findViewById(R.id.linearLayout_item_setting_help_detail_expand).getVisibility());
		// Taps while a row moves are ignored.
		second.findViewById(R.id.textView_item_setting_help_detail_title).performClick();
		assertEquals(View.GONE, second.findViewById(R.id.linearLayout_item_setting_help_detail_expand).getVisibility());
		// One second of looper time lets the first row's animation finish, after which the same
		// tap expands the second row.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		second.findViewById(R.id.textView_item_setting_help_detail_title).performClick();
		assertEquals(View.VISIBLE, second.findViewById(R.id.linearLayout_item_setting_help_detail_expand).getVisibility());

		settings.findViewById(R.id.layout_setting_recommend).performClick();
		WebViewActivity recommend = open(WebViewActivity.class, shadowOf(settings).getNextStartedActivity());
		assertEquals("应用推荐", ((TextView) recommend.findViewById(R.id.textView_web_title)).getText().toString());
		// The recommend page loads from the path under the server address held in the wenta.server
		// property.
		assertEquals(System.getProperty("wenta.server") + "files/recommend.html",
				shadowOf((WebView) recommend.findViewById(R.id.webView_content)).getLastLoadedUrl());
		// The loading dialog is up while the page loads.
		WebView page = (WebView) recommend.findViewById(R.id.webView_content);
		// Calls the page client's callbacks directly, with a placeholder URL. The dialog follows
		// these callbacks, not any real page load.
		shadowOf(page).getWebViewClient().onPageStarted(page, "x", null);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		shadowOf(page).getWebViewClient().onPageFinished(page, "x");
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		settings.findViewById(R.id.layout_setting_update).performClick();
		waitFor(() -> shadowOf(settings).peekNextStartedActivity() != null);
		assertEquals(UpdateActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

		settings.findViewById(R.id.radioButton_setting_photo_never).performClick();
		assertFalse(AppStatusManager.getInstance().isNoPhotoModeEnabled());
		settings.findViewById(R.id.radioButton_setting_photo_wifi).performClick();
		// The default of 2 passed here makes a missing key fail the check, so 0 must really have
		// been stored.
		assertEquals(0, PreferenceStore.getInstance().getInt("no_photo_mode", 2));
		settings.findViewById(R.id.checkBox_setting_push).performClick();
		// The push box starts checked, and one tap stores false. The default of true makes a
		// missing key fail the check.
		assertFalse(PreferenceStore.getInstance().getBoolean("notif_push", true));
	}

	@Test
	public void storeAndTaskPagesShowTheServersPages() {
		// A bare activity serves only as the context that starts the store and task screens.
		Activity user = Robolectric.buildActivity(Activity.class).setup().get();
		// The first argument becomes the tab query in the store's URL, so 0 loads
		// store.html?tab=0.
		ShopCordovaWebViewActivty.start(0, user);
		ShopCordovaWebViewActivty store = open(ShopCordovaWebViewActivty.class, shadowOf(user).getNextStartedActivity());
		assertEquals("问豆商城", ((TextView) store.findViewById(R.id.textView_web_title)).getText().toString());
		assertEquals(System.getProperty("wenta.server") + "files/store.html?tab=0", shadowOf(webView(store)).getLastLoadedUrl());
		// Logged out, the own items ask for a login.
		UserManager.getInstance().setLoggedIn(false);
		store.findViewById(R.id.button_web_my_items).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(store).getNextStartedActivity().getComponent().getClassName());
		assertEquals("登录后才能查看哦", toast());

		CommonCordovaActivity.startTask(user);
		CommonCordovaActivity task = open(CommonCordovaActivity.class, shadowOf(user).getNextStartedActivity());
		assertEquals(System.getProperty("wenta.server") + "files/task.html", shadowOf(webView(task)).getLastLoadedUrl());
		task.findViewById(R.id.button_web_back).performClick();
		// The back button finishes the task page rather than going back in the web history.
		assertTrue(task.isFinishing());
	}

	@Test
	public void dailyPageShareCallOpensTheShareScreenWithTheCachedArticle() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DailyCordovaWebViewActivity.class)
				.putExtra("key_web_url", "files/daily.html?&id=7").putExtra("key_web_title", "问他日报")
				.putExtra("key_web_is_need_web_cache", true);
		DailyCordovaWebViewActivity daily = Robolectric.buildActivity(DailyCordovaWebViewActivity.class, intent).setup().get();
		// The need-web-cache extra switches the web view to cache first, then network.
		assertEquals(WebSettings.LOAD_CACHE_ELSE_NETWORK, webView(daily).getSettings().getCacheMode());

		// The page's part: it caches its article for sharing, then calls Share.share({...}).
		WebCacheDataCenter.getInstance().getData().dailyShare = new Gson().fromJson(
				"{url: 'http://wenta.example/daily/7', title: '春天的诗', imgUrl: 'http://wenta.example/7.png'}", DailyShare.class);
		// appView is a protected field of CordovaActivity, so reflection reads it to reach the
		// plugin manager.
		java.lang.reflect.Field appView = CordovaActivity.class.getDeclaredField("appView");
		appView.setAccessible(true);
		CordovaWebView webView = (CordovaWebView) appView.get(daily);
		CordovaPlugin plugin = webView.getPluginManager().getPlugin("Share");
		List<PluginResult> answers = new ArrayList<>();
		// The callback keeps every result in a list instead of sending it back to a page, so the
		// test can count and inspect the answers.
		CallbackContext callback = new CallbackContext("Share1", webView) {
			@Override
			public void sendPluginResult(PluginResult result) {
				answers.add(result);
			}
		};
		// A call without its argument is not answered.
		assertFalse(plugin.execute("share", new CordovaArgs(new JSONArray()), callback));
		assertTrue(answers.isEmpty());
		assertTrue(plugin.execute("share", new CordovaArgs(new JSONArray("[{shareFrom: 1, shareType: 2, shareKey: 7}]")), callback));
		// The plugin reports OK as the status's ordinal, which is what getStatus returns.
		assertEquals(PluginResult.Status.OK.ordinal(), answers.get(0).getStatus());

		Intent shareIntent = shadowOf(daily).getNextStartedActivity();
		assertEquals(2, shareIntent.getIntExtra("SHARE_TYPE", -1));
		// shareKey is passed as the number 7 and reaches the intent as the string "7".
		assertEquals("7", shareIntent.getStringExtra("SHARE_KEY"));
		ShareViaAppActivity share = open(ShareViaAppActivity.class, shareIntent);
		Map<Integer, ShareTarget> targets = ShareViaAppActivity.getShareTargets(share);
		// Targets are looked up by key. Target 4 takes the article title as its share title and
		// adds it to its text; target 0 uses a fixed line instead.
		assertEquals("春天的诗", ShareViaAppActivity.getShareTitle(share, targets.get(4)));
		assertEquals("问他日报：春天的诗", ShareViaAppActivity.getShareText(share, targets.get(4)));
		assertEquals("每天一篇学习美文，来问他日报看看吧", ShareViaAppActivity.getShareText(share, targets.get(0)));
		assertEquals("问他日报", ShareViaAppActivity.getShareTitle(share, targets.get(3)));
		// The cached article URL gets "?from=share" appended for target 3.
		assertEquals("http://wenta.example/daily/7?from=share", ShareViaAppActivity.getShareUrl(share, targets.get(3)));

		// Opened with share source 1, the screen closes once the share is done.
		install("com.tencent.mm");
		((AdapterView<?>) share.findViewById(R.id.gridView_share_app)).performItemClick(null, 3, 0);
		// The screen closes at once; the share's report reaches the server after.
		waitFor(() -> share.isFinishing() && !server.shares.isEmpty());
		// The record keeps the source, type and key that the page passed, so the share is counted
		// against this article.
		assertEquals("1", server.shares.get(0).get("shareFrom").getAsString());
		assertEquals("2", server.shares.get(0).get("shareType").getAsString());
		assertEquals("7", server.shares.get(0).get("shareKey").getAsString());
	}
}
