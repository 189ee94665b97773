/*
 * Exercises InviteActivity for a signed-in user under Robolectric. startSignedIn seeds the
 * StandInServer with user u1, a session and the matching app-side user, and setUp adds a second
 * user whose Weibo id the friend list later matches. A PhoneBook provider registered for the
 * contacts authority serves the static CONTACTS list, which setUp refills before each test; a test
 * may replace those rows before opening the screen. open builds the activity with a tag extra and
 * runs the main looper for a second; adapter and row reach list items past any header wrapper, and
 * toast reads the latest toast's text. The tests then check what the server recorded: shares,
 * invites, follows, statuses and user fields.
 */
package com.jalsania.wenta.invite;

import static standin.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.education.b.tools.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jalsania.wenta.network.entity.Config;
import com.jalsania.wenta.account.BindPhoneActivity;
import com.jalsania.wenta.network.entity.User;
import com.jalsania.wenta.setting.detail.ShareViaAppActivity;
import com.jalsania.wenta.swipetabs.SwipeTab;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;
import standin.TestApp;
import unnamed.AppSession;
import unnamed.PreferenceStore;
import unnamed.UserManager;

/**
 * The invite screen as a signed-in user uses it: its tabs, sharing the invite code, inviting the
 * phone book's contacts by SMS and the Weibo friends by a status; then the limits and the
 * bind-phone offer.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteTest {
	/** The phone book: name and number of each contact. */
	static final List<String[]> CONTACTS = new ArrayList<>();
	private StandInServer server;
	private Application app;

	/**
	 * Answers every query with all CONTACTS entries as rows under whatever columns were asked for,
	 * ignoring selection, arguments and order. MatrixCursor.addRow throws if an entry's value
	 * count differs from the column count, so each array must fit the columns the app queries.
	 */
	public static class PhoneBook extends ContentProvider {
		public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(columns);
			for (String[] contact : CONTACTS) {
				cursor.addRow(contact);
			}
			return cursor;
		}

		// Nothing else is asked of the phone book.
		public boolean onCreate() { return true; }
		public String getType(Uri uri) { return null; }
		public Uri insert(Uri uri, ContentValues values) { return null; }
		public int delete(Uri uri, String selection, String[] args) { return 0; }
		public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
	}

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// u1 becomes the first entry of server.users, which is why later checks read it with
		// users.get(0).
		server = startSignedIn("13900000000");
		// Added second, so addUser gives it duoduo number 10002. Its Weibo id is what makes it
		// appear among the Weibo friends as a known user.
		addUser(server, "u2", "小王", "13800138003").addProperty("weiboUid", "2003");
		// CONTACTS is static and outlives each test, so it is emptied before being refilled.
		CONTACTS.clear();
		// Numbers come in differing formats. The SMS test expects this spaced one as 13800138001,
		// so spaces must be stripped before sending.
		CONTACTS.add(new String[] { "张三", "138 0013 8001" });
		CONTACTS.add(new String[] { "李四", "+86 13800138002" });
		// This number equals u2's phone, so the contact is expected to show under u2's name in the
		// list rather than as someone to invite.
		CONTACTS.add(new String[] { "王五", "13800138003" });
		// Registered under the contacts authority so the activity's contact queries reach
		// PhoneBook instead of the shadow's empty default.
		ShadowContentResolver.registerProviderInternal("com.android.contacts", new PhoneBook());
	}

	@After
	public void tearDown() {
		TestApp.stop(server);
	}

	/** A new stand-in with user u1 (duoduo number 10001) signed in here. */
	public static StandInServer startSignedIn(String phone) throws Exception {
		StandInServer server = TestApp.start();
		addUser(server, "u1", "小明", phone);
		// The app-side config is parsed from the server's own playerConfig state, so both sides
		// work from the same settings.
		AppSession.getInstance().setConfig(new Gson().fromJson(server.state.get("playerConfig"), Config.class));
		// The stored session key and the server's mapping of s1 to u1 must agree, or requests are
		// not treated as u1's.
		PreferenceStore.getInstance().putString("KEY_SESSION", "s1");
		server.sessions.put("s1", "u1");
		User user = new User();
		user.uId = "u1";
		// This number is the invite code the code tab is expected to display.
		user.duoduoId = 10001;
		user.phoneNumber = phone;
		UserManager.getInstance().setUser(user);
		UserManager.getInstance().setLoggedIn(true);
		return server;
	}

	public static JsonObject addUser(StandInServer server, String uId, String name, String phone) {
		JsonObject user = new JsonObject();
		user.addProperty("uId", uId);
		// Numbers are assigned by insertion order starting at 10001: the first user added gets
		// 10001, the second 10002.
		user.addProperty("duoduoId", 10000 + server.users.size() + 1);
		user.addProperty("uName", name);
		user.addProperty("phoneNumber", phone);
		server.users.add(user);
		return user;
	}


	/** The latest toast's text, a yellow toast's too. */
	public static String toast() {
		// A toast with a custom TextView view is read from that view. Otherwise, including when
		// there is no toast at all, the shadow's text of the latest toast is returned.
		Toast toast = ShadowToast.getLatestToast();
		return toast != null && toast.getView() instanceof TextView ? ((TextView) toast.getView()).getText().toString()
				: ShadowToast.getTextOfLatestToast();
	}

	/**
	 * Registers a bare package under this name in the shadow PackageManager, so the app's check
	 * for that app finds it installed.
	 */
	public static void install(String packageName) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
	}

	private InviteActivity open(int tag) {
		InviteActivity invite = Robolectric.buildActivity(InviteActivity.class,
				new Intent(app, InviteActivity.class).putExtra("tag", tag)).setup().get();
		// A second of main-looper time lets work posted during startup run before the test looks
		// at the screen.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		return invite;
	}

	private static Adapter adapter(ListView list) {
		Adapter adapter = list.getAdapter();
		// A ListView with header or footer views wraps its adapter. Unwrapping lets positions
		// index the data directly instead of being offset by the headers.
		return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
	}

	private static View row(ListView list, int position) {
		// Builds a fresh view with no recycled one, so it shows the item's state at call time.
		// Tests build a new row after a change rather than reusing an old view.
		return ((android.widget.BaseAdapter) adapter(list)).getView(position, null, list);
	}

	@Test
	public void tagPicksTheTabAndTheShareIconOpensTheShareScreen() {
		// Tag 1 is expected to open page 2, the Weibo page.
		InviteActivity invite = open(1);
		ViewPager pager = (ViewPager) invite.findViewById(R.id.viewPager_swipe_tab);
		assertEquals(2, pager.getCurrentItem());
		LinearLayout titles = SwipeTab.getTitleLayout((SwipeTab) invite.findViewById(R.id.swipeTab_swipe_tab));
		assertEquals("新浪微博", ((TextView) titles.getChildAt(2)).getText().toString());
		int active = invite.getResources().getColor(R.color.swipe_tab_title_active);
		assertEquals(active, ((TextView) titles.getChildAt(2)).getCurrentTextColor());
		// A tap on a title turns to its page and makes it the active one.
		titles.getChildAt(0).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(0, pager.getCurrentItem());
		assertEquals(active, ((TextView) titles.getChildAt(0)).getCurrentTextColor());

		invite.findViewById(R.id.imageButton_invite_share).performClick();
		Intent share = shadowOf(invite).getNextStartedActivity();
		assertEquals(ShareViaAppActivity.class.getName(), share.getComponent().getClassName());
		// SHARE_FROM 5 matches the shareFrom value the server records for the code-tab share in
		// the next test.
		assertEquals(5, share.getIntExtra("SHARE_FROM", -1));
	}

	@Test
	public void sharingTheInviteCodeToQQGivesTheDailyReward() {
		// Tag 3 opens the page with the invite code and the share grid.
		InviteActivity invite = open(3);
		assertEquals("10001", ((TextView) invite.findViewById(R.id.textView_invite_code)).getText().toString());
		AdapterView<?> apps = (AdapterView<?>) invite.findViewById(R.id.gridView_invite_share);
		// Item 0 is the QQ entry. With the QQ package absent, the click only toasts, and no share
		// reaches the server.
		apps.performItemClick(null, 0, 0);
		assertEquals("还没有安装QQ好友", toast());
		assertTrue(server.shares.isEmpty());

		install("com.tencent.mobileqq");
		apps.performItemClick(null, 0, 0);
		// The server applies the reward before the success toast. The app's own user copy updates
		// afterwards, which is why the wendou check at the end waits separately.
		waitFor(() -> "分享成功，获得5问豆和10经验".equals(toast()));
		JsonObject me = server.users.get(0);
		assertEquals(5, me.get("wendou").getAsInt());
		assertEquals(10, me.get("exp").getAsInt());
		assertEquals("5", server.shares.get(0).get("shareFrom").getAsString());
		assertEquals("3", server.shares.get(0).get("target").getAsString());
		waitFor(() -> UserManager.getInstance().getUser().wendou == 5);
	}

	@Test
	public void checkedContactsGetAnSmsAndTheJoinedOnesCanBeFollowed() {
		// Tag 0 opens page 1, the contacts page. Its access panel is shown until the button asks
		// for the contacts.
		InviteActivity invite = open(0);
		assertEquals(1, ((ViewPager) invite.findViewById(R.id.viewPager_swipe_tab)).getCurrentItem());
		View panel = invite.findViewById(R.id.accessContactView);
		assertEquals(View.VISIBLE, panel.getVisibility());
		invite.findViewById(R.id.button_access_contracts).performClick();
		ListView list = (ListView) invite.findViewById(R.id.listView_invite);
		// Waits on the adapter's whole count, which for three contacts is six entries, not three.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 6);
		// A bound phone: the invite tips show, once (after the list's own reply).
		waitFor(() -> ShadowDialog.getLatestDialog() != null
				&& ShadowDialog.getLatestDialog().findViewById(R.id.textView_content) != null);
		Dialog tips = ShadowDialog.getLatestDialog();
		assertTrue(((TextView) tips.findViewById(R.id.textView_content)).getText().toString().contains("邀请码"));
		// The shown flag is stored under a key prefixed with the uId u1, so it is kept per user.
		// This flag is what keeps the tips from showing again.
		assertTrue(PreferenceStore.getInstance().getBoolean("u1key_has_show_invite_tips_dialog", false));

		assertEquals("小王", ((TextView) row(list, 5).findViewById(R.id.textView_item_contract_name_in_wenta)).getText()
				.toString());
		View button = invite.findViewById(R.id.button_invite);
		assertEquals(View.GONE, button.getVisibility());
		// Selecting a contact row reveals the invite button, which stays hidden while nothing is
		// selected.
		row(list, 2).performClick();
		assertEquals(View.VISIBLE, button.getVisibility());
		button.performClick();
		Intent sms = shadowOf(invite).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, sms.getAction());
		// The spaced number of the first contact, 138 0013 8001, arrives as 13800138001 in the SMS
		// address.
		assertEquals("sms:;13800138001", sms.getDataString());
		assertEquals(invite.getString(R.string.text_contract_invite), sms.getStringExtra("sms_body"));
		// The server records the invite asynchronously, after the SMS intent, so the check waits
		// for it.
		waitFor(() -> server.invites.size() == 1);
		assertEquals("13800138001", server.invites.get(0).get("phone").getAsString());
		assertEquals("张三", server.invites.get(0).get("name").getAsString());

		row(list, 5).findViewById(R.id.button_item_contract_follow).performClick();
		waitFor(() -> row(list, 5).findViewById(R.id.button_item_contract_follow).getVisibility() == View.GONE);
		assertTrue(server.follows.get("u1").contains("u2"));
		row(list, 5).findViewById(R.id.button_item_contract_un_follow).performClick();
		// Unfollowing asks for confirmation first; only the dialog's confirm button sends it.
		ShadowDialog.getLatestDialog().findViewById(R.id.button_dialog_confirm).performClick();
		waitFor(() -> server.follows.get("u1").isEmpty());
	}

	@Test
	public void boundWeiboFriendsAreInvitedByTheServerAndAStatus() {
		InviteActivity invite = open(1);
		View tips = invite.findViewById(R.id.view_invite_tips);
		waitFor(() -> tips.getVisibility() == View.VISIBLE);
		TextView bind = (TextView) invite.findViewById(R.id.button_invite_bind);
		assertEquals("绑定新浪微博", bind.getText().toString());
		// Binding is expected to store Weibo id 2001 on u1 at the server and then fill the friend
		// list.
		bind.performClick();
		ListView list = (ListView) invite.findViewById(R.id.view_invite_weibo_listView);
		waitFor(() -> adapter(list).getCount() == 8);
		assertEquals("2001", server.users.get(0).get("weiboUid").getAsString());
		// 2003 is 小王's Weibo: he shows with his name here, to follow rather than invite.
		assertEquals(1, adapter(list).getItemViewType(1));
		assertEquals("问他昵称：小王", ((TextView) row(list, 1).findViewById(R.id.textView_item_wenta_name)).getText().toString());

		View bar = invite.findViewById(R.id.linearLayout_invite);
		// Rows 0 and 2 are friends to invite; row 1 is u2 and is left out.
		row(list, 0).performClick();
		row(list, 2).performClick();
		assertEquals(View.VISIBLE, bar.getVisibility());
		bar.findViewById(R.id.button_invite).performClick();
		// One click is expected to yield one server invite per selected friend, two here, and a
		// single status mentioning both.
		waitFor(() -> server.invites.size() == 2 && server.weiboStatuses.size() == 1);
		assertEquals("2002", server.invites.get(0).get("weiboUid").getAsString());
		assertEquals("英语角", server.invites.get(1).get("name").getAsString());
		String status = server.weiboStatuses.get(0).get("text").getAsString();
		// The status text is passed as the assertion message, so a failure shows what was posted.
		assertTrue(status, status.startsWith("#问他#") && status.endsWith(" @数学课代表 @英语角 "));
		waitFor(() -> ShadowToast.showedToast("分享问他成功"));
	}

	@Test
	public void invitesStopAtTwentyContactsAndFiveWeiboFriends() {
		CONTACTS.clear();
		// 21 contacts, one more than the per-invite limit.
		for (int i = 0; i < 21; i++) {
			CONTACTS.add(new String[] { "同学" + i, String.valueOf(13700000000L + i) });
		}
		InviteActivity invite = open(0);
		invite.findViewById(R.id.button_access_contracts).performClick();
		ListView list = (ListView) invite.findViewById(R.id.listView_invite);
		// 23 entries for 21 contacts, the same two extra entries as the six-for-three case.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 23);
		// Positions 2 to 22 are the contacts. The click on position 22 is the 21st and is refused,
		// so positions 2 to 21 stay selected, position 22 does not, and a toast reports the limit.
		for (int i = 2; i < 23; i++) {
			row(list, i).performClick();
		}
		assertEquals("一次最多邀请20位好友", toast());
		assertFalse(((unnamed.ContractNotInWenta) list.getAdapter().getItem(22)).isSelected());
		assertTrue(((unnamed.ContractNotInWenta) list.getAdapter().getItem(21)).isSelected());

		ListView friends = (ListView) invite.findViewById(R.id.view_invite_weibo_listView);
		((ViewPager) invite.findViewById(R.id.viewPager_swipe_tab)).setCurrentItem(2);
		invite.findViewById(R.id.button_invite_bind).performClick();
		waitFor(() -> adapter(friends).getCount() == 8);
		// Six friend rows, skipping row 1, the known user. The sixth click, on row 6, goes past
		// the limit of five and is refused.
		for (int i : new int[] { 0, 2, 3, 4, 5, 6 }) {
			row(friends, i).performClick();
		}
		assertEquals("一次最多邀请5位好友", toast());
		assertFalse(((unnamed.InviteItem2) adapter(friends).getItem(6)).friend.selected);
	}

	@Test
	public void withoutABoundPhoneTheContactsTabOffersToBindOne() {
		// The phone is removed on both the server and the app user, so neither side reports a
		// bound phone.
		server.users.get(0).remove("phoneNumber");
		UserManager.getInstance().getUser().phoneNumber = null;
		InviteActivity invite = open(0);
		View tip = invite.findViewById(R.id.topTipView_invite);
		assertEquals(View.VISIBLE, tip.getVisibility());
		invite.findViewById(R.id.button_access_contracts).performClick();
		// Asking for the contacts without a bound phone shows the bind dialog instead of loading
		// the list.
		waitFor(unnamed.BindPhoneDialog::wasShown);
		tip.performClick();
		assertEquals(BindPhoneActivity.class.getName(), shadowOf(invite).getNextStartedActivity().getComponent().getClassName());
		// Closed, the tip stays away.
		((android.view.ViewGroup) tip).getChildAt(1).performClick();
		assertEquals(View.GONE, tip.getVisibility());
		// A newly opened screen also keeps the tip hidden, so the dismissal is stored beyond this
		// activity.
		assertEquals(View.GONE, open(0).findViewById(R.id.topTipView_invite).getVisibility());
	}
}
