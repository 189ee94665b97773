package com.jalsania.wenta.user;

import static standin.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.education.b.tools.R;
import com.google.gson.Gson;
import com.jalsania.mobile.library.xnet.parser.XNetParser;
import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.account.PhoneRegisterActivity;
import com.jalsania.wenta.answer.AnswerActivity;
import com.jalsania.wenta.setting.SettingActivity;
import com.jalsania.wenta.gallery.GalleryActivity;
import com.jalsania.wenta.login.LoginActivity;
import com.jalsania.wenta.network.entity.Config;
import com.jalsania.wenta.tab.TabActivity;
import com.jalsania.wenta.user.collect.CollectActivity;
import com.jalsania.wenta.user.friend.FriendActivity;
import com.jalsania.wenta.user.invitecode.InviteCodeActivity;
import com.jalsania.wenta.user.messagebox.MessageBoxActivity;
import com.jalsania.wenta.user.other.page.OtherUserActivity;
import com.jalsania.wenta.webview.ShopCordovaWebViewActivty;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import standin.StandInServer;
import standin.TestApp;
import unnamed.BusEvent;
import unnamed.EventCenter;
import unnamed.NetworkRequests;
import unnamed.OtherAnswerAdapter;
import unnamed.RequestCallback;
import unnamed.UserManager;
import unnamed.XNetResponse;

/**
 * The user tab and its lists, as user A meets them in the tab screen. B registered first and asked
 * a question; A then registered, asked one, answered B's, collected a question and a photo search
 * question and followed B, all through the stand-in; B answered A's question, adopted A's answer
 * and follows A (the stand-in's records).
 */
@RunWith(RobolectricTestRunner.class)
public class UserTabTest {
	private StandInServer server;
	/**
	 * The id of A's own question, set by seed.
	 */
	private String qA;
	/**
	 * The id of B's question, which A answers in seed.
	 */
	private String qB;

	@Before
	public void setUp() throws Exception {
		// Starts the app without a signed-in user, so each test decides who registers.
		server = TestApp.startLaunched();
	}

	@After
	public void tearDown() {
		TestApp.stop(server);
	}

	/** Registers B and A as above; A is signed in. */
	private void seed() {
		register("13900000001");
		call(l -> NetworkRequests.addQuestion(new XNetTag("q"), 2, 2, "B的问题 x+1=2", "", 0, 1, null, 0, 0, l, null));
		qB = server.questions.get(server.questions.size() - 1).id;
		register("13900000002");
		call(l -> NetworkRequests.addQuestion(new XNetTag("q"), 1, 2, "A的问题 2+2=?", "", 0, 1, null, 0, 0, l, null));
		qA = server.questions.get(server.questions.size() - 1).id;
		call(l -> NetworkRequests.answerQuestion(new XNetTag("a"), l, qB, "x=1", "", "", 0));
		// One question collection and one system question collection, so A's collect count below
		// is 2.
		call(l -> NetworkRequests.collectQuestion(new XNetTag("c"), true, "q1", l));
		call(l -> NetworkRequests.collectSysQuestion(new XNetTag("c"), true, "s1", l));
		call(l -> NetworkRequests.followUser(new XNetTag("f"), l, "u10001"));
		StandInServer.Answer b = new Gson().fromJson("{aId: 900, uId: u10001, uName: B, content: 等于4}",
				StandInServer.Answer.class);
		b.qId = qA;
		b.time = System.currentTimeMillis();
		server.answers.add(b);
		server.questions.stream().filter(q -> q.id.equals(qA)).forEach(q -> q.answerNum++);
		// Marks A's answer to B's question as adopted. My answers shows the adoption icon and the
		// tab shows 1 adoption.
		server.answers.stream().filter(a -> a.uId.equals("u10002")).forEach(a -> a.adopted = true);
		server.follows.put("u10001", new java.util.HashSet<>(List.of("u10002")));
	}

	@Test
	public void visitorGoesToLoginAndUserSeesProfileFromTheStandIn() {
		TabActivity tab = openUserTab();
		// Opened before seed, the tab shows the visitor state.
		assertEquals("立即登录", text(tab, R.id.textView_user_name));
		tab.findViewById(R.id.user_menu_question).performClick();
		assertEquals("登录后才能查看哦", ShadowToast.getTextOfLatestToast());
		assertEquals(LoginActivity.class.getName(), next(tab).getComponent().getClassName());
		// Store views stay open to visitors; both setting buttons count as store views.
		tab.findViewById(R.id.button_user_wendou_store).performClick();
		assertEquals(ShopCordovaWebViewActivty.class.getName(), next(tab).getComponent().getClassName());
		tab.findViewById(R.id.button_user_setting_transparent).performClick();
		assertEquals(SettingActivity.class.getName(), next(tab).getComponent().getClassName());

		// The visitor's tab stays open. A new tab screen is opened after seed so that it loads A's
		// profile.
		seed();
		TabActivity user = openUserTab();
		waitFor(() -> "1".equals(text(user.findViewById(R.id.user_menu_answer), R.id.user_menu_right_text)));
		// Drains every intent queued so far, including those from registration, so next() below
		// returns only what the clicks start.
		while (next(user) != null) {
		}
		assertEquals("小明", text(user, R.id.textView_user_name));
		assertEquals("多多号：10002", text(user, R.id.textView_user_duoduohao));
		assertEquals("1", text(user.findViewById(R.id.user_menu_question), R.id.user_menu_right_text));
		assertEquals("2", text(user.findViewById(R.id.user_menu_collect), R.id.user_menu_right_text));
		// One adoption: A's answer to B's question, marked adopted in seed.
		assertEquals("1", text(user, R.id.textView_user_caina_num));
		assertEquals("Lv.0问他新人", text(user, R.id.textView_user_level) + text(user, R.id.textView_user_level_name));
		int[] routes = { R.id.user_menu_answer, R.id.user_menu_collect, R.id.user_menu_friend, R.id.button_user_message,
				R.id.user_menu_invite_code };
		Class<?>[] screens = { MyAnswerActivity.class, CollectActivity.class, FriendActivity.class,
				MessageBoxActivity.class, InviteCodeActivity.class };
		Intent started = null;
		// Pairs each route view with the screen it must start. started is left holding the last
		// one, the invite code intent.
		for (int i = 0; i < routes.length; i++) {
			user.findViewById(routes[i]).performClick();
			started = next(user);
			assertEquals(screens[i].getName(), started.getComponent().getClassName());
		}
		// A code taken there (1101) is told of on the tab screen.
		shadowOf(user).receiveResult(started, Activity.RESULT_OK, null);
		assertEquals("填写邀请码成功，获得20问豆！邀请好友也来问他吧", ((TextView) ShadowDialog.getLatestDialog()
				.findViewById(R.id.textView_finish_invite_code_content)).getText().toString());
	}

	@Test
	public void pickedPictureBecomesTheAvatarOnTheStandIn() throws Exception {
		seed();
		TabActivity tab = openUserTab();
		// Drains the intents queued by registration and by opening the tab, so next() returns the
		// gallery intent.
		while (next(tab) != null) {
		}
		tab.findViewById(R.id.imageView_user_avatar).performClick();
		Intent pick = next(tab);
		assertEquals(GalleryActivity.class.getName(), pick.getComponent().getClassName());
		File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.png");
		try (FileOutputStream out = new FileOutputStream(photo)) {
			// Writes a real 400 × 300 PNG, so the app has a readable file at the path it is given.
			Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		shadowOf(tab).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("KEY_PHOTO_PATH", photo.getPath()));
		waitFor(() -> "头像修改成功".equals(ShadowToast.getTextOfLatestToast()));
		String url = server.users.get(1).get("upicUrl").getAsString();
		assertTrue(url.endsWith("uploads/upload-1.jpg"));
		assertEquals(url, UserManager.getInstance().getUser().upicUrl);
	}

	@Test
	public void myQuestionsAndAnswersOpenTheirQuestionsAndDeletingReachesTheStandIn() {
		seed();
		MyAnswerActivity answers = Robolectric.buildActivity(MyAnswerActivity.class).setup().get();
		ListView answerList = (ListView) answers.findViewById(R.id.listView_my_answer);
		// A TextView at row 0 is the placeholder shown before or without data. Anything else means
		// the answers have loaded.
		waitFor(() -> !(row(answerList, 0) instanceof TextView));
		assertEquals("我的回答", text(row(answerList, 0), R.id.textView_user_answer_title));
		assertEquals(View.VISIBLE, row(answerList, 0).findViewById(R.id.imageView_user_adopt_answer).getVisibility());
		row(answerList, 0).performClick();
		// The adopted answer opens B's question, the one it answers.
		assertEquals(qB, next(answers).getStringExtra("KEY_QUESTION_ID"));

		MyQuestionActivity activity = Robolectric.buildActivity(MyQuestionActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.listView_my_question);
		waitFor(() -> !(row(list, 0) instanceof TextView));
		View row = row(list, 0);
		assertEquals("小学 数学", text(row, R.id.textView_user_question_subjectGrade));
		// A's question has B's answer but none adopted yet, so it shows as waiting for adoption.
		assertEquals("待采纳", text(row, R.id.textView_item_user_question_status));
		row.findViewById(R.id.layout_user_question).performClick();
		assertEquals(AnswerActivity.class.getName(), next(activity).getComponent().getClassName());

		// A long press offers a menu; its delete asks to confirm.
		list.getOnItemLongClickListener().onItemLongClick(list, list, list.getHeaderViewsCount(), 0);
		ArrayList<View> delete = new ArrayList<>();
		// Finds the menu's delete entry by its text, since the test has no id for it.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewsWithText(delete, "删除", View.FIND_VIEWS_WITH_TEXT);
		delete.get(0).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.button_dialog_confirm).performClick();
		waitFor(() -> server.questions.stream().noneMatch(q -> q.id.equals(qA)));
		// With no question left, row 0 is the placeholder TextView again, now holding the
		// empty-list message.
		waitFor(() -> row(list, 0) instanceof TextView);
		assertEquals("你还没有提问过，快去问一个问题试试看吧~", ((TextView) row(list, 0)).getText().toString());
	}

	@Test
	public void cancelledCollectionsLeaveTheListAndTheStandIn() {
		seed();
		List<Integer> events = new ArrayList<>();
		// Records the code of every event posted while the test runs.
		EventCenter.getInstance().addObserver((o, event) -> events.add(((BusEvent) event).code));
		CollectActivity activity = Robolectric.buildActivity(CollectActivity.class).setup().get();
		// One list per pager page: lists[0] for questions and lists[1] for system questions, in
		// the order seed collected them.
		ListView[] lists = lists(activity, R.id.listView_collect);
		waitFor(() -> !(row(lists[0], 0) instanceof TextView) && !(row(lists[1], 0) instanceof TextView));
		assertEquals("初一 数学", text(row(lists[1], 0), R.id.textView_item_sysqa_grade));

		// Offline, a tap only says so.
		ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = connectivity.getActiveNetworkInfo();
		// Clearing the active network makes the app treat itself as offline.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		lists[0].performItemClick(null, 0, 0);
		assertEquals("网络不给力，请检查网络设置", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
		shadowOf(connectivity).setActiveNetworkInfo(network);

		for (ListView list : lists) {
			list.performItemClick(null, 0, 0);
			shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
					.findViewById(R.id.relativeLayout_cancel_collect_popup_collect).performClick();
			// Each cancel empties its list, which shows the placeholder at row 0 again.
			waitFor(() -> row(list, 0) instanceof TextView);
			assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
		}
		assertTrue(server.collections.get("u10002").isEmpty() && server.sysCollections.get("u10002").isEmpty());
		// One event with code 24 per cancel, so exactly two.
		assertEquals(List.of(24, 24), events.stream().filter(c -> c == 24).toList());
	}

	@Test
	public void messageBoxTellsOfAnswersAdoptionsAndTheInviteReward() {
		seed();
		Activity invite = Robolectric.buildActivity(InviteCodeActivity.class).setup().get();
		((EditText) invite.findViewById(R.id.editText_invite_code)).setText("10001");
		invite.findViewById(R.id.textView_invite_code_commit).performClick();
		waitFor(invite::isFinishing);
		assertEquals(80, server.users.get(0).get("wendou").getAsInt() + server.users.get(1).get("wendou").getAsInt());
		// A second code is refused.
		invite = Robolectric.buildActivity(InviteCodeActivity.class).setup().get();
		((EditText) invite.findViewById(R.id.editText_invite_code)).setText("10001");
		invite.findViewById(R.id.textView_invite_code_commit).performClick();
		waitFor(() -> "你已经填写过邀请码了".equals(ShadowToast.getTextOfLatestToast()));
		// A refused code leaves the invite screen open.
		assertFalse(invite.isFinishing());
		assertEquals(40, server.users.get(1).get("wendou").getAsInt());

		MessageBoxActivity box = Robolectric.buildActivity(MessageBoxActivity.class).setup().get();
		ListView list = lists(box, R.id.listView_message)[0];
		// Three messages: the invite notice, B's answer and the adoption.
		waitFor(() -> adapter(list).getCount() == 3);
		// Under the tip and the reminder to adopt: the notice, B's answer, the adoption.
		assertEquals(2, list.getHeaderViewsCount());
		assertEquals("你填写了小明的邀请码，获得20问豆", text(row(list, 0), R.id.textView_message_content));
		View answer = row(list, 1);
		assertEquals("B", text(answer, R.id.textView_message_from));
		assertEquals("等于4", text(answer, R.id.textView_message_content));
		// Each message kind has its own view type: 4, 0 and 3 in list order.
		assertEquals(List.of(4, 0, 3), List.of(adapter(list).getItemViewType(0), adapter(list).getItemViewType(1),
				adapter(list).getItemViewType(2)));
		answer.performClick();
		// B's answer message opens A's question, the one it answers.
		assertEquals(qA, next(box).getStringExtra("KEY_QUESTION_ID"));
	}

	@Test
	public void followsUnfollowAndAUsersPage() {
		seed();
		FriendActivity friends = Robolectric.buildActivity(FriendActivity.class).setup().get();
		ListView[] lists = lists(friends, R.id.listView_friend);
		// lists[0] holds A's one follow and lists[1] B's follow of A, both set up in seed.
		waitFor(() -> adapter(lists[0]).getCount() == 1 && adapter(lists[1]).getCount() == 1);
		row(lists[1], 0).performClick();
		Intent page = next(friends);
		assertEquals(OtherUserActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("u10001", page.getStringExtra("KEY_USER_ID"));
		row(lists[0], 0).findViewById(R.id.textView_item_following_unfollow).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.button_dialog_confirm).performClick();
		waitFor(() -> adapter(lists[0]).getCount() == 0);
		assertTrue(server.follows.get("u10002").isEmpty());

		// Follows B again, so B's page opens in the followed state.
		call(l -> NetworkRequests.followUser(new XNetTag("f"), l, "u10001"));
		// Reuses the intent from the follower row, so the page shows B.
		Activity other = Robolectric.buildActivity(OtherUserActivity.class, page).setup().get();
		ListView list = (ListView) other.findViewById(R.id.listView_other_user);
		waitFor(() -> adapter(list) != null && adapter(list).getCount() == 1);
		assertEquals("已关注", text(other, R.id.textView_other_user_follow));
		// B asked once and answered A's question once, and none of B's answers is adopted.
		assertEquals("提问 1 · 回答 1 · 被采纳 0", text(other, R.id.textView_other_user_counts));
		assertEquals("初一 数学", text(row(list, 0), R.id.textView_user_question_subjectGrade));
		other.findViewById(R.id.textView_other_user_answers).performClick();
		// The answers tab swaps in an OtherAnswerAdapter, so the check waits for that type as well
		// as for the count.
		waitFor(() -> adapter(list) instanceof OtherAnswerAdapter && adapter(list).getCount() == 1);
		assertEquals("等于4", ((com.jalsania.wenta.util.formulaanalysis.view.FormulaView) row(list, 0)
				.findViewById(R.id.formulaView_user_answer_content)).getContent());

		// Unfollowing here also asks to confirm, then the button changes back to follow.
		other.findViewById(R.id.textView_other_user_follow).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.button_dialog_confirm).performClick();
		waitFor(() -> "关注".equals(text(other, R.id.textView_other_user_follow)));
		assertTrue(server.follows.get("u10002").isEmpty());
	}

	private TabActivity openUserTab() {
		TabActivity tab = Robolectric.buildActivity(TabActivity.class).setup().get();
		// Switches to the user tab. The name view exists only once that tab's content is shown,
		// which is what the wait checks.
		tab.findViewById(R.id.tab_user).performClick();
		waitFor(() -> tab.findViewById(R.id.textView_user_name) != null);
		return tab;
	}

	private void register(String phone) {
		PhoneRegisterActivity activity = Robolectric.buildActivity(PhoneRegisterActivity.class).setup().get();
		type(activity, R.id.editText_phone_num, phone);
		activity.findViewById(R.id.view_get_phone_captcha).performClick();
		waitFor(() -> server.smsCodes.containsKey(phone));
		type(activity, R.id.editText_phone_captcha, server.smsCodes.get(phone).code);
		type(activity, R.id.editText_wenta_password, "secret1");
		type(activity, R.id.editText_nick_name, "小明");
		// Read before submitting: with no users yet this gives u10001, with one user u10002.
		String uId = "u" + (10001 + server.users.size());
		activity.findViewById(R.id.textView_commit).performClick();
		waitFor(() -> server.sessions.containsValue(uId) && uId.equals(UserManager.getInstance().getUser().uId));
	}

	/** Sends a request through the app's API and waits for its answer. */
	private static void call(Consumer<XNetParser.Listener> request) {
		boolean[] done = new boolean[1];
		// Only onSuccess sets the flag, so the wait below ends only on a successful reply.
		request.accept(new RequestCallback() {
			@Override
			public void onSuccess(XNetTag tag, String body, XNetResponse response) {
				done[0] = true;
			}
		});
		waitFor(() -> done[0]);
	}

	/** The list of that id on each of the screen's pages. */
	private static ListView[] lists(Activity activity, int id) {
		android.view.ViewGroup pager = (android.view.ViewGroup) activity.findViewById(R.id.viewPager_swipe_tab);
		// One entry per pager child. The lists come out in the pager's child order.
		ListView[] lists = new ListView[pager.getChildCount()];
		for (int i = 0; i < lists.length; i++) {
			lists[i] = (ListView) pager.getChildAt(i).findViewById(id);
		}
		return lists;
	}

	/** The list's own adapter, without its headers and footers. */
	private static ListAdapter adapter(ListView list) {
		ListAdapter adapter = list.getAdapter();
		// Lists with headers or footers wrap their adapter. Unwrapping keeps positions and counts
		// to the data rows only.
		return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
	}

	private static View row(ListView list, int position) {
		// A null convertView makes a new row view on each call. Repeated calls never return the
		// same view.
		return adapter(list).getView(position, null, list);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	private static Intent next(Activity activity) {
		// Pops the next queued intent, or null when none is left. That null is what ends the
		// draining loops.
		return shadowOf(activity).getNextStartedActivity();
	}
}
