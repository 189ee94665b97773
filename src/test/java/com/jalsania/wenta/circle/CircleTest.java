package com.jalsania.wenta.circle;

import static standin.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.education.b.tools.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jalsania.wenta.circle.detail.CircleDetailActivity;
import com.jalsania.wenta.login.LoginActivity;
import com.jalsania.wenta.network.entity.CircleComment;
import com.jalsania.wenta.network.entity.CircleDetailBean;
import com.jalsania.wenta.network.entity.CircleTopic;
import com.jalsania.wenta.setting.detail.ShareViaAppActivity;
import com.jalsania.wenta.util.widget.DSRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;
import standin.TestApp;
import unnamed.CircleDetailLoadCallback;
import unnamed.CommonUtils;
import unnamed.UserManager;

/**
 * The circle: the topic list with its grade filter, posting, a topic's floors with quotes,
 * replies and its menu, and my circle.
 */
@RunWith(RobolectricTestRunner.class)
public class CircleTest {
	/**
	 * Created anew for each test; tests read its circleTopics list directly to check what the
	 * server holds after a request.
	 */
	private StandInServer server;

	@Before
	public void setUp() throws Exception {
		server = startServer();
	}

	/** A fresh stand-in with user 10001 (password pw), and no user signed in. */
	public static StandInServer startServer() throws Exception {
		StandInServer server = TestApp.start();
		JsonObject user = new JsonObject();
		user.addProperty("uId", "u10001");
		user.addProperty("uName", "小明");
		// This number is the account that signIn types into the login form.
		user.addProperty("duoduoId", 10001);
		// The user record holds the MD5 digest of pw, while signIn types the plain pw.
		user.addProperty("password", CommonUtils.md5("pw"));
		server.users.add(user);
		return server;
	}

	@After
	public void tearDown() {
		TestApp.stop(server);
	}

	@Test
	public void listFiltersByGradeAndAPostedTopicComesOnTop() {
		CircleActivity circle = Robolectric.buildActivity(CircleActivity.class).setup().get();
		ListView list = (ListView) circle.findViewById(R.id.listView_circle);
		// The adapter counts two rows beyond the topics: 4 topics give 6, 1 gives 3 and 5 give 7.
		// Position 1 holds the first topic.
		waitFor(() -> list.getAdapter().getCount() == 4 + 2);
		assertEquals("1", ((CircleTopic) list.getItemAtPosition(1)).id);

		circle.findViewById(R.id.button_circle_grade).performClick();
		// The grade popup is kept in window, and its "all" row is clicked again after posting to
		// lift the junior-two filter.
		android.widget.PopupWindow window = shadowOf(circle.getApplication()).getLatestPopupWindow();
		window.getContentView().findViewById(R.id.textView_circle_grade_junior_two).performClick();
		waitFor(() -> list.getAdapter().getCount() == 1 + 2);
		assertEquals("初二", ((TextView) circle.findViewById(R.id.button_circle_grade)).getText().toString());

		// Posting asks to log in first; logged in, the topic is sent and tops the list.
		circle.findViewById(R.id.imageButton_circle_post_message).performClick();
		// The post button starts the send screen; its intent is replayed here to build that
		// activity.
		Intent post = shadowOf(circle).getNextStartedActivity();
		SendCircleActivity send = Robolectric.buildActivity(SendCircleActivity.class, post).setup().get();
		send.findViewById(R.id.button_send_circle_send).performClick();
		// Sending while signed out starts the login screen instead of posting, and the same send
		// screen stays open for the retry after signIn.
		assertEquals(LoginActivity.class.getName(), shadowOf(send).getNextStartedActivity().getComponent().getClassName());
		signIn();
		((EditText) send.findViewById(R.id.editText_send_circle_content)).setText("期中考试加油 $a^2$");
		send.findViewById(R.id.button_send_circle_send).performClick();
		waitFor(send::isFinishing);
		window.getContentView().findViewById(R.id.textView_circle_grade_all).performClick();
		// Under "all" the new topic makes 5 + 2 rows, and the newest topic sits at position 1.
		waitFor(() -> list.getAdapter().getCount() == 5 + 2);
		CircleTopic mine = (CircleTopic) list.getItemAtPosition(1);
		assertEquals("期中考试加油 $a^2$", mine.content);
		assertEquals("小明", mine.uInfo.uName);
	}

	@Test
	public void cancellingTheSendingDialogOpensTheFormAgain() {
		signIn();
		SendCircleActivity send = Robolectric.buildActivity(SendCircleActivity.class).setup().get();
		((EditText) send.findViewById(R.id.editText_send_circle_content)).setText("不发了");
		send.findViewById(R.id.button_send_circle_send).performClick();
		// The content field is disabled for as long as the send is running.
		assertFalse(send.findViewById(R.id.editText_send_circle_content).isEnabled());
		ShadowDialog.getLatestDialog().cancel();
		ShadowLooper.idleMainLooper();
		assertEquals(send.getString(R.string.text_cancel_send), ShadowToast.getTextOfLatestToast());
		assertTrue(send.findViewById(R.id.editText_send_circle_content).isEnabled());
		// The send under way is ignored: the screen stays.
		waitFor(() -> server.circleTopics.size() == 5);
		assertFalse(send.isFinishing());
	}

	@Test
	public void topicShowsTenFloorsAQuoteAndTakesAReplyToAFloor() {
		CircleDetailActivity detail = openTopic("1");
		ListView list = (ListView) detail.findViewById(R.id.listView_circle_detail);
		// The maximum floor, 12, comes with the first page even though only ten floors are shown.
		assertEquals(12, CircleDetailActivity.getMaxFloor(detail));
		// The end of the list brings the last two floors.
		detail.onLoadMore(null);
		waitFor(() -> CircleDetailActivity.getAdapter(detail).getCount() == 12);

		// Floor 3 quotes floor 2, which shows in the floor popup.
		View floor3 = CircleDetailActivity.getAdapter(detail).getView(2, null, list);
		TextView quote = floor3.findViewById(R.id.textView_circle_detail_item_quote);
		assertEquals("回复 2楼", quote.getText().toString());
		((Spanned) quote.getText()).getSpans(0, 1, ClickableSpan.class)[0].onClick(quote);
		waitFor(() -> shadowOf(detail.getApplication()).getLatestPopupWindow() != null);
		View floorPopup = shadowOf(detail.getApplication()).getLatestPopupWindow().getContentView();
		assertEquals("2楼 韩梅梅", ((TextView) floorPopup.findViewById(R.id.textView_circle_floor_title)).getText().toString());
		// An id that matches no floor ends in a "not found" toast rather than a popup.
		detail.onQuoteClick("999");
		waitFor(() -> detail.getString(R.string.replay_floor_not_fount).equals(ShadowToast.getTextOfLatestToast()));

		// A tap on floor 4 makes the reply go to it.
		signIn();
		CircleComment floor4 = (CircleComment) CircleDetailActivity.getAdapter(detail).getItem(3);
		// Tapping floor 4 makes the next reply quote it: the 13th item, at position 12, carries
		// floor 4's id, and the reply field is then cleared.
		detail.onCommentClick(floor4);
		((EditText) detail.findViewById(R.id.editText_circle_detail_reply)).setText("我也会了");
		detail.findViewById(R.id.button_circle_detail_send).performClick();
		waitFor(() -> CircleDetailActivity.getAdapter(detail).getCount() == 13);
		assertEquals(detail.getString(R.string.text_circle_send_finish_hint), ShadowToast.getTextOfLatestToast());
		assertEquals(floor4.id, ((CircleComment) CircleDetailActivity.getAdapter(detail).getItem(12)).quotedCmmId);
		assertEquals("", ((EditText) detail.findViewById(R.id.editText_circle_detail_reply)).getText().toString());
	}

	@Test
	public void theEndOfATopicBringsItsLastFloorsThenSaysNoMore() {
		CircleDetailActivity detail = openTopic("1");
		DSRefreshListView list = (DSRefreshListView) detail.findViewById(R.id.listView_circle_detail);
		// Scrolled to its end the list brings floors 11 and 12, the last: no more are asked for.
		toEnd(list);
		waitFor(() -> CircleDetailActivity.getAdapter(detail).getCount() == 12);
		assertEquals(detail.getString(R.string.text_list_footer_no_more),
				DSRefreshListView.getFooterTextView(list).getText().toString());

		// A page with no floors after a jump: the floor is told missing and the floors stay.
		CircleDetailActivity.jumpToFloor(detail, 11);
		// After the jump the list holds three rows: the tag row plus floors 11 and 12.
		waitFor(() -> CircleDetailActivity.getAdapter(detail).getCount() == 3);
		// The callback is fed a bean that holds only the maximum floor and no floors. This stands
		// for an empty page after the jump, so the toast appears and the three rows stay.
		new CircleDetailLoadCallback(detail, false, 11).onSuccess(null, "",
				new Gson().fromJson("{value: {zuidayouxiaoloucengshu: 12}}", CircleDetailBean.class));
		assertEquals(detail.getString(R.string.text_circle_floor_not_found), ShadowToast.getTextOfLatestToast());
		assertEquals(3, CircleDetailActivity.getAdapter(detail).getCount());
	}

	@Test
	public void menuShowsTheAuthorJumpsToFloorsSharesAndDeletesOnlyOnesOwn() throws Exception {
		CircleDetailActivity detail = openTopic("1");
		// Only the author, jump, share, report and cancel, under the top line: no delete.
		assertEquals(6, menu(detail).getChildCount());
		// The first row toggles author-only: the first click leaves the author's three floors, and
		// the second brings back the ten.
		item(detail, 0).performClick();
		waitFor(() -> CircleDetailActivity.getAdapter(detail).getCount() == 3);
		for (int i = 0; i < 3; i++) {
			assertEquals("学霸李雷", ((CircleComment) CircleDetailActivity.getAdapter(detail).getItem(i)).uInfo.uName);
		}
		item(detail, 0).performClick();
		waitFor(() -> CircleDetailActivity.getAdapter(detail).getCount() == 10);

		item(detail, 1).performClick();
		EditText floor = shadowOf(detail.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.editText_jump_circle_floor);
		// Both zero and a non-number are refused. The toast uses its own view, so its text is read
		// from that view.
		for (String invalid : new String[] { "0", "x" }) {
			floor.setText(invalid);
			((View) floor.getParent()).findViewById(R.id.button_circle_jump_comfirm).performClick();
			assertEquals(detail.getString(R.string.floor_invalid),
					((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
		}
		floor.setText("13");
		// The editor action submits like the confirm button. Floor 13 is above the maximum of 12,
		// so the list still starts at floor 1.
		floor.onEditorAction(0);
		waitFor(() -> detail.getString(R.string.text_circle_floor_not_found).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(1, ((CircleComment) CircleDetailActivity.getAdapter(detail).getItem(0)).floorNum);
		CircleDetailActivity.jumpToFloor(detail, 11);
		// Floors from 11, under the tag that leads back to the first.
		waitFor(() -> CircleDetailActivity.getAdapter(detail).getCount() == 3);
		// View type 1 marks the tag row that leads back to floor 1.
		assertEquals(1, CircleDetailActivity.getAdapter(detail).getItemViewType(0));
		assertEquals(11, ((CircleComment) CircleDetailActivity.getAdapter(detail).getItem(1)).floorNum);

		// The share row: QQ gets the topic's link with one query, and the link opens the topic.
		item(detail, 2).performClick();
		ShareViaAppActivity share = Robolectric.buildActivity(ShareViaAppActivity.class,
				shadowOf(detail).getNextStartedActivity()).setup().get();
		// The link is built for the share target at index 3 and starts with the server address set
		// in the wenta.server system property.
		String link = ShareViaAppActivity.getShareUrl(share, ShareViaAppActivity.getShareTargets(share).get(3));
		assertEquals(System.getProperty("wenta.server") + "circle/1?from=share", link);
		assertTrue(page(link).contains("分享一个速算技巧"));

		// Someone else's topic offers no delete; its confirmation would be refused.
		signIn();
		// With no delete row in the menu, the dialog is fetched directly. The server refuses the
		// confirmation, so all four topics remain.
		CircleDetailActivity.getDeleteDialog(detail).dialog.findViewById(R.id.button_dialog_confirm).performClick();
		waitFor(() -> "只能删除自己的帖子".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(4, server.circleTopics.size());
	}

	@Test
	public void myCircleDeletesATopicAfterItsConfirmation() {
		signIn();
		// The seeded topic belongs to the signed-in user u10001, so my circle lists it as its only
		// topic (1 + 2 rows).
		StandInServer.CircleTopic topic = new StandInServer.CircleTopic();
		topic.id = "77";
		topic.uId = "u10001";
		topic.uName = "小明";
		topic.content = "我的第一个帖子";
		topic.time = System.currentTimeMillis();
		server.circleTopics.add(topic);
		MyCircleActivity my = Robolectric.buildActivity(MyCircleActivity.class).setup().get();
		ListView list = (ListView) my.findViewById(R.id.listView_my_circle);
		waitFor(() -> list.getAdapter().getCount() == 1 + 2);
		// A long press on position 1, the topic, opens its menu; child 1 of the menu is the delete
		// row, and it leads to a confirmation dialog.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 0);
		View menu = shadowOf(my.getApplication()).getLatestPopupWindow().getContentView();
		((ViewGroup) menu.findViewById(R.id.linearLayout_circle_menu_popup_main)).getChildAt(1).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.button_dialog_confirm).performClick();
		// After deletion only the two extra rows remain, and the server no longer holds topic 77.
		waitFor(() -> list.getAdapter().getCount() == 2);
		assertTrue(server.circleTopics.stream().noneMatch(t -> t.id.equals("77")));
	}

	private CircleDetailActivity openTopic(String id) {
		// The topic id travels in key_circle_id; the back button label is also required by the
		// screen.
		Intent intent = new Intent().putExtra("key_circle_id", id).putExtra("key_back_button_text", "圈子");
		CircleDetailActivity detail = Robolectric.buildActivity(CircleDetailActivity.class, intent).setup().get();
		// Returns only after the first page of ten floors has loaded.
		waitFor(() -> CircleDetailActivity.getAdapter(detail).getCount() == 10);
		return detail;
	}

	private static void toEnd(ListView list) {
		// Selecting count - 2 and then forcing a measure and layout at the list's current size
		// makes the list lay out at its end, which is what loads the last floors in the test
		// above.
		list.setSelection(list.getCount() - 2);
		list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
		list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
	}

	/** Opens the detail menu and returns its rows. */
	private static ViewGroup menu(CircleDetailActivity detail) {
		// Each call clicks the title button again, so callers always get a freshly opened popup.
		detail.findViewById(R.id.imageButton_circle_detail_title_more).performClick();
		return shadowOf(detail.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.linearLayout_circle_menu_popup_main);
	}

	private static View item(CircleDetailActivity detail, int index) {
		// The first child is the top line, so index 0 is the first real row.
		return menu(detail).getChildAt(index + 1);
	}

	private static String page(String url) throws java.io.IOException {
		// Reads the whole response and decodes it as UTF-8.
		try (java.io.InputStream in = new java.net.URL(url).openStream()) {
			return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
		}
	}

	public static void signIn() {
		// Signs in through the real login screen with account 10001 and the plain password, then
		// waits until UserManager reports a session.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.editText_login_account)).setText("10001");
		((EditText) login.findViewById(R.id.editText_login_password)).setText("pw");
		login.findViewById(R.id.button_login).performClick();
		waitFor(() -> UserManager.getInstance().isLoggedIn());
	}
}
