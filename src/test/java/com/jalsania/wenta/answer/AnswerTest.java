/*
 * Checks the answer screens as the asker, an answerer and a passer-by would use them, against a
 * local test server that setUp fills with the seeded question, seven answers and a teacher
 * question. Each check signs a user in by writing a session into PreferenceStore and the server
 * and setting UserManager, opens the screen, waits until its question has loaded, then acts on
 * rows that are laid out anew. Requests to the server are caught with RequestCallback to read the
 * error code it refuses with. Pointing the wenta.server property at a closed port makes sends fail
 * until it is set back.
 */
package com.jalsania.wenta.answer;

import static standin.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.education.b.tools.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.answer.teacher.EvaluateTeacherActivity;
import com.jalsania.wenta.answer.teacher.VIPAnswerActivity;
import com.jalsania.wenta.network.entity.User;
import com.jalsania.wenta.webview.ShopCordovaWebViewActivty;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.function.Supplier;

import standin.StandInServer;
import standin.TestApp;
import unnamed.AnswerListAdapter2;
import unnamed.ApiException;
import unnamed.BusEvent;
import unnamed.EmptyAnswerAdapter;
import unnamed.EventCenter;
import unnamed.GuideAdapter;
import unnamed.NetworkRequests;
import unnamed.NoUserAnswerAdapter;
import unnamed.PreferenceStore;
import unnamed.RecordDownloader;
import unnamed.RequestCallback;
import unnamed.UserGuidePrefs;
import unnamed.UserManager;

/**
 * A question's answers as its asker (u10001), an answerer (u10002) and a passer-by (u10003) meet
 * them on the stand-in: reading, supporting, answering, a recording, adopting, deleting,
 * reporting, copying, collecting. The question has seven answers by others, the oldest adopted.
 * Also a question of the asker to a teacher, moving along and evaluated, and a photo search's
 * answers adopted.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AnswerTest {
	private StandInServer server;
	private StandInServer.Question question;

	@Before
	public void setUp() throws Exception {
		server = TestApp.start();
		// Adds users u10001 to u10003 and question qa, which is an hour old and worth a reward of
		// 10.
		StandInServer.Question q = seedAsker(server, "$1+1$ 等于几？");
		q.reward = 10;
		for (int i = 1; i <= 7; i++) {
			StandInServer.Answer a = new StandInServer.Answer();
			a.aId = 100 + i;
			a.qId = "qa";
			// Answer authors cycle over u20001 to u20005: i=1 gives u20002, i=5 gives u20001 and
			// i=7 gives u20003, so none of the seeded users wrote any answer.
			a.uId = "u2000" + (i % 5 + 1);
			a.uName = "同学" + i;
			a.content = "答案" + i;
			// Only answer 101 is adopted. Each answer is a minute later than the last, so 107 is
			// the newest.
			a.adopted = i == 1;
			a.time = q.time + i * 60_000;
			server.answers.add(a);
		}
		// And a question of the asker to a teacher.
		question = new StandInServer.Question();
		// Asked 30 s ago, this teacher question is still in the analysing state.
		question.id = "qv";
		question.uId = "u10001";
		question.type = 2;
		question.course = 1;
		question.content = "化学方程式怎么配平？";
		question.time = System.currentTimeMillis() - 30_000;
		server.questions.add(question);
		// Marks the strategy dialog as seen, so it does not cover the screens; the first test
		// clears the mark again.
		PreferenceStore.getInstance().putBoolean("KEY_ANSWER_STRATEGY_SHOWN", true);
	}

	@After
	public void tearDown() {
		TestApp.stop(server);
	}

	/** Users u10001 to u10003 (用户1 to 用户3) on the stand-in, and u10001's question qa of an hour ago. */
	public static StandInServer.Question seedAsker(StandInServer server, String content) {
		for (int i = 1; i <= 3; i++) {
			JsonObject user = new JsonObject();
			user.addProperty("uId", "u1000" + i);
			user.addProperty("uName", "用户" + i);
			server.users.add(user);
		}
		StandInServer.Question q = new StandInServer.Question();
		q.id = "qa";
		q.uId = "u10001";
		q.uName = "用户1";
		q.content = content;
		q.time = System.currentTimeMillis() - 3600_000;
		server.questions.add(q);
		return q;
	}

	@Test
	public void readingFiveAPageUnderThePinnedAnswerAsAnswererOrAnotherUser() {
		// Clears the mark so the strategy dialog shows on this screen.
		PreferenceStore.getInstance().putBoolean("KEY_ANSWER_STRATEGY_SHOWN", false);
		AnswerActivity screen = open("qa", "u10002");
		// The rules are explained on the first question opened.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		ShadowDialog.getLatestDialog().dismiss();
		// The adopted answer is pinned on top, followed by the newest five; answer 2 is left for
		// the second page.
		assertEquals(List.of("答案1", "答案7", "答案6", "答案5", "答案4", "答案3"), contents(screen));
		assertEquals(View.VISIBLE, row(screen, 0).findViewById(R.id.frameLayout_item_answer_good_and_adopt).getVisibility());
		// Loads the next page. After it, all seven answers are shown and the more view is gone.
		screen.moreView.performClick();
		waitFor(() -> contents(screen).size() == 7 && contents(screen).get(6).equals("答案2"));
		assertEquals(View.GONE, screen.moreView.getVisibility());

		// From a user's page: the same answers to read only.
		AnswerActivity other = Robolectric.buildActivity(AnswerActivityForOtherUser.class,
				new Intent().putExtra("KEY_QUESTION_ID", "qa")).setup().get();
		// Six rows load: the pinned answer and the first page.
		waitFor(() -> other.adapter.getCount() == 6);
		assertTrue(other.adapter instanceof AnswerListAdapter2);
		assertEquals(View.GONE, other.input.getVisibility());
		assertEquals(View.GONE, row(other, 1).findViewById(R.id.layout_user_answer_bottom).getVisibility());
		// Read-only rows hide their bottom bar and cannot be tapped.
		assertFalse(row(other, 1).isEnabled());

		// No answers: a prompt for the others, a bubble for the asker.
		assertTrue(shown(open("q2", "u10002")) instanceof EmptyAnswerAdapter);
		assertTrue(shown(open("q2", "u20002")) instanceof NoUserAnswerAdapter);
	}

	@Test
	public void supportCountsOnceAndNeverOnesOwnOrOffline() {
		// Makes answer 106 u10002's own. Row 1 is answer 107 and row 2 is answer 106, under the
		// pinned 101.
		answer(106).uId = "u10002";
		AnswerActivity screen = open("qa", "u10002");
		support(screen, 1);
		waitFor(() -> "1".equals(text(row(screen, 1), R.id.textview_item_answer_support)));
		// The server records the supporter on answer 107.
		assertEquals(Set.of("u10002"), answer(107).supporters);
		support(screen, 1);
		assertEquals("已经赞过了", ShadowToast.getTextOfLatestToast());
		support(screen, 2);
		assertEquals("不能赞自己的回答哦", ShadowToast.getTextOfLatestToast());
		// The server refuses a repeat support with -151 and support of one's own answer with -150.
		assertEquals(-151, refusal(cb -> NetworkRequests.commendAnswer(new XNetTag("s"), "qa", 107, cb)));
		assertEquals(-150, refusal(cb -> NetworkRequests.commendAnswer(new XNetTag("s"), "qa", 106, cb)));
		// With no active network, the offline toast shows instead of a request.
		shadowOf((ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		support(screen, 0);
		assertEquals("网络不给力，请检查网络设置", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void anAnswerGoesOnTopSendingThenSentFailedOrRefused() {
		AnswerActivity screen = open("qa", "u10002");
		send(screen, "等于 2");
		// A fresh view of row 0 shows the sending text at once, before any answer from the server.
		assertEquals("回答发送中…", text(screen.adapter.getView(0, null, screen.listView), R.id.textview_item_answer_time));
		// Once sent, the time field switches to a MM-dd date.
		waitFor(() -> text(row(screen, 0), R.id.textview_item_answer_time).matches("\\d\\d-\\d\\d .*"));
		assertTrue(server.answers.stream().anyMatch(a -> a.content.equals("等于 2") && a.uId.equals("u10002")));
		// One's own answer is shown under the name 我.
		assertEquals("我", text(row(screen, 0), R.id.textView_item_answer_user_name));

		// No server: it fails, and a tap sends it again.
		String url = System.setProperty("wenta.server", "http://127.0.0.1:1/");
		send(screen, "也可能是 10");
		waitFor(() -> row(screen, 0).findViewById(R.id.linearLayout_item_answer_error).getVisibility() == View.VISIBLE);
		System.setProperty("wenta.server", url);
		// With the server back, a tap on the failed row sends the answer again.
		row(screen, 0).performClick();
		waitFor(() -> server.answers.stream().anyMatch(a -> a.content.equals("也可能是 10")));

		// The question is gone: refused with the server's word; a tap puts it back to edit.
		server.questions.removeIf(q -> q.id.equals("qa"));
		send(screen, "还是 2");
		// The row shows the server's refusal together with a prompt to tap and edit.
		waitFor(() -> text(row(screen, 0), R.id.textview_item_answer_time).equals("问题不存在，点击修改"));
		row(screen, 0).performClick();
		// The tap puts the text back into the input field and takes the row off the list.
		assertEquals("还是 2", ((EditText) screen.findViewById(R.id.editText_answer_content)).getText().toString());
		assertFalse(contents(screen).contains("还是 2"));
	}

	@Test
	public void aSendingAnswerOnARowRecycledFromASentOneOpensNoChat() {
		AnswerActivity screen = open("qa", "u10002");
		// Row 1 holds the sent answer 107; its view is reused below.
		View sent = row(screen, 1);
		// The new answer's row is laid out on a sent answer's: while it sends, taps open no chat.
		send(screen, "等于 2");
		// Passing the sent row as convertView lays the sending answer onto it.
		View sending = screen.adapter.getView(0, sent, screen.listView);
		sending.performClick();
		sending.findViewById(R.id.relativeLayout_item_answer_comment).performClick();
		// No screen is started by either tap.
		assertEquals(null, shadowOf(screen).getNextStartedActivity());
	}

	@Test
	public void anAnswersSendShowsInTheNotificationBarUntilASecondAfterItEnds() {
		AnswerActivity screen = open("qa", "u10002");
		NotificationManager bar = (NotificationManager) screen.getSystemService(Context.NOTIFICATION_SERVICE);
		// Reads the text of notification 1000003, or null while the bar is empty.
		Supplier<String> shown = () -> shadowOf(bar).size() == 0 ? null
				: shadowOf(bar).getNotification(1000003).extras.getCharSequence(Notification.EXTRA_TEXT).toString();
		send(screen, "等于 2");
		assertEquals("回答发送中…", shown.get());
		waitFor(() -> "发送成功".equals(shown.get()));
		// The notification goes away 1 s of looper time after the send ends.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals(null, shown.get());
		// With the closed port, the notification switches to its failure text.
		System.setProperty("wenta.server", "http://127.0.0.1:1/");
		send(screen, "也可能是 10");
		waitFor(() -> "发送失败，点击重发".equals(shown.get()));
	}

	@Test
	public void aRecordedAnswerIsPlayedByTheAskerAfterItsDownload() throws Exception {
		AnswerActivity screen = open("qa", "u10002");
		screen.findViewById(R.id.imageButton_answer_record).performClick();
		screen.findViewById(R.id.frameLayout_recorder).performClick();
		// 1.2 s of real recording time gives a one-second voice answer.
		Thread.sleep(1200);
		// Typing while recording asks to finish it first.
		View field = screen.findViewById(R.id.editText_answer_content);
		// Focusing the field while recording brings up a dialog, and confirming it ends the
		// recording with a preview.
		field.getOnFocusChangeListener().onFocusChange(field, true);
		ShadowDialog.getLatestDialog().findViewById(R.id.button_dialog_confirm).performClick();
		assertEquals(View.VISIBLE, screen.findViewById(R.id.view_input_preplay).getVisibility());
		screen.findViewById(R.id.button_answer_answer).performClick();
		// Copies the server's list before streaming over it, because the server adds to it while
		// it answers.
		waitFor(() -> new ArrayList<>(server.answers).stream().anyMatch(a -> a.voiceSeconds == 1 && a.voiceUrl.contains("/uploads/")));
		String voice = new ArrayList<>(server.answers).stream().filter(a -> a.voiceSeconds == 1).findFirst().get().voiceUrl;

		AnswerActivity asker = open("qa", "u10001");
		// Every media source reports a duration of 1000 ms, so playback can be prepared.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		View play = row(asker, 1).findViewById(R.id.imageButton_record_preview_controll);
		assertEquals("1''", text(row(asker, 1), R.id.textView_record_preview_length));
		play.performClick();
		// Playing first downloads the voice to the local path RecordDownloader gives for the URL.
		File cached = new File(RecordDownloader.getLocalPath(voice, ".mp3"));
		waitFor(() -> cached.exists() && play.isSelected());
		// The cached file has the same length as the upload, which is found by the URL's last path
		// segment.
		assertEquals(server.uploads.get(voice.substring(voice.lastIndexOf('/') + 1)).length, cached.length());
		// A second tap stops playback and clears the play button's selected state.
		play.performClick();
		assertFalse(play.isSelected());
		// For the passer-by u10003, the voice row shows the hint that it cannot be played.
		assertEquals(View.VISIBLE, row(open("qa", "u10003"), 1).findViewById(R.id.textView_item_no_play_hint).getVisibility());
	}

	@Test
	public void theAskerAdoptsOneAnswerOnceAndTheAnswererIsAwarded() {
		// With 101 no longer adopted, nothing is pinned. Row 1 is answer 106, the second newest.
		answer(101).adopted = false;
		AnswerActivity screen = open("qa", "u10001");
		// The asker sees no support control on answers to their own question.
		assertEquals(View.GONE, row(screen, 0).findViewById(R.id.relativeLayout_item_answer_support).getVisibility());
		row(screen, 1).findViewById(R.id.relativeLayout_item_answer_adopt).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.button_dialog_confirm).performClick();
		waitFor(() -> screen.adapter.getAnswer(1).isAdopted);
		assertTrue(answer(106).adopted);
		// The first seeded user, u10001, ends with 5 exp, which the custom toast also reports.
		assertEquals(5, server.users.get(0).get("exp").getAsInt());
		assertEquals("采纳成功，经验 +5", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
		// Once an answer is adopted, the adopt control is hidden on the other rows.
		assertEquals(View.GONE, row(screen, 2).findViewById(R.id.relativeLayout_item_answer_adopt).getVisibility());
		// Sharing is offered.
		ShadowDialog.getLatestDialog().findViewById(R.id.button_dialog_confirm).performClick();
		// Confirming the second dialog starts sharing with SHARE_FROM 8.
		assertEquals(8, shadowOf(screen).getNextStartedActivity().getIntExtra("SHARE_FROM", 0));
		// A second adoption on the same question is refused with -161.
		assertEquals(-161, refusal(cb -> NetworkRequests.adoptAnswer(new XNetTag("a"), cb, "qa", 105)));
	}

	@Test
	public void ownAnswerIsDeletedAfterConfirmingUnlessAdopted() {
		answer(107).uId = "u10002";
		// Answer 101, the adopted one, also becomes u10002's, so both rows 0 and 1 are theirs.
		answer(101).uId = "u10002";
		AnswerActivity screen = open("qa", "u10002");
		// A long press on one's own answer offers the delete item; confirming it removes answer
		// 107 on the server and from the list.
		row(screen, 1).performLongClick();
		menuItem("删除").performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.button_dialog_confirm).performClick();
		waitFor(() -> !contents(screen).contains("答案7"));
		assertFalse(server.answers.stream().anyMatch(a -> a.aId == 107));
		row(screen, 0).performLongClick();
		menuItem("删除").performClick();
		// For the adopted answer, the dialog refuses the deletion, and the server refuses it with
		// -171.
		assertEquals("已被采纳的回答不能删除", text(ShadowDialog.getLatestDialog().findViewById(android.R.id.content),
				R.id.textView_confirm_message));
		assertEquals(-171, refusal(cb -> NetworkRequests.deleteAnswer(new XNetTag("d"), cb, 101)));
	}

	@Test
	public void othersAnswersAreReportedAndTheirTextsCopied() {
		AnswerActivity screen = open("qa", "u10003");
		// A long press on another user's answer offers report reasons; picking one sends a report.
		row(screen, 1).performLongClick();
		menuItem("人身攻击").performClick();
		waitFor(() -> "举报成功，我们会尽快处理".equals(ShadowToast.getTextOfLatestToast()));
		// The report names the reporter, the kind, the answer id as a string, and the reason.
		assertEquals("{\"uId\":\"u10003\",\"type\":\"answer\",\"id\":\"107\",\"reason\":\"人身攻击\"}",
				server.reports.get(0).toString());
		// The question's own report button files a report of kind question.
		screen.findViewById(R.id.button_answer_report).performClick();
		menuItem("垃圾广告").performClick();
		waitFor(() -> server.reports.size() == 2 && server.reports.get(1).get("type").getAsString().equals("question"));

		// The asker copies an answer's text.
		AnswerActivity asker = open("qa", "u10001");
		// A long press on the content opens a popup whose copy item puts the answer's text on the
		// clipboard.
		row(asker, 1).findViewById(R.id.linearlayout_item_answer_content_container).performLongClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.textView_popup_window_copy).performClick();
		assertEquals("答案7", ((ClipboardManager) asker.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip()
				.getItemAt(0).getText().toString());
	}

	@Test
	public void collectingTogglesTheMarkAndTellsTheApp() {
		AnswerActivity screen = open("qa", "u10002");
		List<Integer> events = new ArrayList<>();
		// Records the code of each BusEvent posted to EventCenter from here on.
		EventCenter.register((o, event) -> events.add(((BusEvent) event).code));
		Button collect = (Button) screen.findViewById(R.id.button_answer_collect);
		collect.performClick();
		waitFor(() -> "已收藏".equals(collect.getText().toString()));
		assertEquals(Set.of("qa"), server.collections.get("u10002"));
		// Collecting posts 25 and then 24; uncollecting posts 26 and then 24.
		assertEquals(List.of(25, 24), events);
		collect.performClick();
		waitFor(() -> "收藏".equals(collect.getText().toString()));
		assertEquals(List.of(25, 24, 26, 24), events);
		assertTrue(server.collections.get("u10002").isEmpty());
		// Collected elsewhere meanwhile: the server says so, and the mark is told all the same.
		server.collections.get("u10002").add("qa");
		collect.performClick();
		// The refused collect still posts 25, as a fifth event.
		waitFor(() -> events.size() == 5 && events.get(4) == 25);
	}

	@Test
	public void aQuestionToATeacherMovesAlongUntilAnsweredThenIsEvaluated() {
		// 30 s old: the teacher question is still being analysed, and no teacher is shown.
		question.time = System.currentTimeMillis() - 30_000;
		VIPAnswerActivity screen = openVip();
		waitFor(() -> "分析问题".equals(state(screen)));
		assertEquals(View.GONE, screen.findViewById(R.id.teacherInfoView_vip_answer).getVisibility());

		// Minutes later a teacher took it: the screen asks again by itself.
		question.time -= 180_000;
		ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS);
		waitFor(() -> "匹配老师".equals(state(screen)));
		ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS);
		waitFor(() -> "老师已接题".equals(state(screen)));
		assertEquals("王老师", ((TextView) screen.findViewById(R.id.textView_item_teacher_name)).getText().toString());

		// The teacher answers; the asker sees the reply and follows up.
		teacherAnswers("u30001");
		ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS);
		ListView list = (ListView) screen.findViewById(R.id.listView_vip_answer);
		// With the teacher's reply, the chat list holds three items and the input shows.
		waitFor(() -> list.getAdapter().getCount() == 3);
		assertEquals(View.VISIBLE, screen.findViewById(R.id.inputView).getVisibility());
		send(screen, "氢呢？");
		// The follow-up is stored under qv on the server and becomes the fourth item.
		waitFor(() -> server.vipChats.containsKey("qv") && list.getAdapter().getCount() == 4);

		// Solved: the first time asks to confirm.
		screen.findViewById(R.id.button_vip_answer_evaluate).performClick();
		// Picking solved and confirming sends a teacher evaluation of score 1 for target 900, the
		// reply's aId.
		ShadowDialog.getLatestDialog().findViewById(R.id.relativeLayout_evaluate_sloved).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.button_dialog_confirm).performClick();
		waitFor(() -> server.evaluations.size() == 1);
		assertEquals("{\"qId\":\"qv\",\"targetId\":\"900\",\"kind\":\"teacher\",\"score\":\"1\",\"reason\":\"\"}",
				server.evaluations.get(0).toString());
		// Back with nothing recorded leaves at once.
		screen.findViewById(R.id.button_answer_back).performClick();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void aFollowUpToATeacherThatFailsShowsTodayAndIsResentByATap() {
		teacherAnswers("u30001");
		VIPAnswerActivity screen = openVip();
		ListView list = (ListView) screen.findViewById(R.id.listView_vip_answer);
		waitFor(() -> list.getAdapter().getCount() == 3);
		// Closes the server, so the follow-up send fails.
		String url = System.setProperty("wenta.server", "http://127.0.0.1:1/");
		send(screen, "氢呢？");
		// The failed follow-up is item 3, and its state is 2.
		waitFor(() -> ((com.jalsania.wenta.network.entity.Chat) list.getAdapter().getItem(3)).getState() == 2);
		String today = new java.text.SimpleDateFormat("MM-dd").format(new java.util.Date());
		// Its date field starts with today's MM-dd.
		assertTrue(text(list.getAdapter().getView(3, null, list), R.id.textView_item_chat_teacher_date).startsWith(today));
		System.setProperty("wenta.server", url);
		// With the server back, a tap on the item resends it, and the date changes to the just-now
		// text once it is sent.
		list.getAdapter().getView(3, null, list).performClick();
		waitFor(() -> server.vipChats.containsKey("qv") && "刚刚".equals(
				text(list.getAdapter().getView(3, null, list), R.id.textView_item_chat_teacher_date)));
	}

	@Test
	public void aStuckTeacherIsShownAndAnUnhelpfulOneIsToldWhy() {
		// Makes the question more than an hour old, which the server shows as a teacher who is
		// stuck, with no evaluate button.
		question.time -= 4_000_000;
		VIPAnswerActivity screen = openVip();
		waitFor(() -> "老师被难住了".equals(state(screen)));
		assertEquals(View.GONE, screen.findViewById(R.id.button_vip_answer_evaluate).getVisibility());

		// The reply from u30002 shows the teacher's name 李老师.
		teacherAnswers("u30002");
		VIPAnswerActivity answered = openVip();
		waitFor(() -> answered.findViewById(R.id.button_vip_answer_evaluate).getVisibility() == View.VISIBLE);
		assertEquals("李老师", ((TextView) answered.findViewById(R.id.textView_item_teacher_name)).getText().toString());
		answered.findViewById(R.id.button_vip_answer_evaluate).performClick();
		// The unhelpful choice starts EvaluateTeacherActivity for answer 900.
		ShadowDialog.getLatestDialog().findViewById(R.id.relativeLayout_ungeilivable).performClick();
		Intent why = shadowOf(answered).getNextStartedActivity();
		assertEquals(900, why.getIntExtra("KEY_ANSWER_ID", 0));
		EvaluateTeacherActivity evaluate = Robolectric.buildActivity(EvaluateTeacherActivity.class, why).setup().get();
		// An empty reason is refused with a toast; with a reason, an answer evaluation of score 0
		// is sent and the screen finishes.
		evaluate.findViewById(R.id.button_evaluate_teacher_send).performClick();
		assertEquals("请写下原因", ShadowToast.getTextOfLatestToast());
		((EditText) evaluate.findViewById(R.id.editText_evaluate_teacher_reason)).setText("没讲清楚");
		evaluate.findViewById(R.id.button_evaluate_teacher_send).performClick();
		waitFor(evaluate::isFinishing);
		assertEquals("{\"qId\":\"qv\",\"targetId\":\"900\",\"kind\":\"answer\",\"score\":\"0\",\"reason\":\"没讲清楚\"}",
				server.evaluations.get(0).toString());
	}

	@Test
	public void justAfterAskingEachGuideShowsOnceThenTheBubble() throws Exception {
		// Reads UserGuidePrefs' static prefs by reflection to clear the four answer_guide_ keys,
		// so every guide shows again.
		android.content.SharedPreferences guides = (android.content.SharedPreferences) field(UserGuidePrefs.class, "prefs");
		for (int type = 0; type < 4; type++) {
			guides.edit().remove("answer_guide_" + type).commit();
		}
		StandInServer.Question asked = new StandInServer.Question();
		asked.id = "qn";
		asked.uId = "u10001";
		asked.content = "刚问的";
		// Question qn was just asked by u10001.
		asked.time = System.currentTimeMillis();
		server.questions.add(asked);
		// Marks today as u10001's share reward day.
		server.users.get(0).addProperty("shareRewardDay", java.time.LocalDate.now().toString());
		signIn(server, "u10001");
		// The commit flag makes the screen show a guide, and each new screen built with it shows
		// the next guide.
		Intent commit = new Intent().putExtra("KEY_QUESTION_ID", "qn").putExtra("KEY_IS_FROM_COMMIT_QUESTION", true);

		// The shop guide: its first link opens the store, its second the tasks.
		AnswerActivity shop = Robolectric.buildActivity(AnswerActivity.class, commit).setup().get();
		waitFor(() -> shown(shop) instanceof GuideAdapter);
		TextView links = (TextView) row(shop, 0).findViewById(R.id.mTextView);
		ClickableSpan[] spans = ((Spanned) links.getText()).getSpans(0, links.length(), ClickableSpan.class);
		// Characters 2 to 6 of the guide text are the shop link.
		assertEquals("问豆商城", links.getText().subSequence(2, 6).toString());
		spans[0].onClick(links);
		assertEquals(ShopCordovaWebViewActivty.class.getName(), shadowOf(shop).getNextStartedActivity().getComponent().getClassName());
		spans[1].onClick(links);
		assertEquals("每日任务", shadowOf(shop).getNextStartedActivity().getStringExtra("key_web_title"));

		// Then wendou, tapped for the tasks; then today's tasks, once they come.
		AnswerActivity wendou = Robolectric.buildActivity(AnswerActivity.class, commit).setup().get();
		waitFor(() -> shown(wendou) instanceof GuideAdapter);
		row(wendou, 0).performClick();
		assertEquals("每日任务", shadowOf(wendou).getNextStartedActivity().getStringExtra("key_web_title"));
		AnswerActivity tasks = Robolectric.buildActivity(AnswerActivity.class, commit).setup().get();
		waitFor(() -> row(tasks, 0).findViewById(R.id.task_list) != null);
		ViewGroup list = (ViewGroup) row(tasks, 0).findViewById(R.id.task_list);
		// The three daily tasks show their progress as done over total, and the first row hides
		// its divider.
		assertEquals(List.of("1/1", "0/3", "1/1"), List.of(text(list.getChildAt(0), R.id.textView_daily_task_progress),
				text(list.getChildAt(1), R.id.textView_daily_task_progress), text(list.getChildAt(2), R.id.textView_daily_task_progress)));
		assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.view_daily_task_divider).getVisibility());

		// Photo search last; with every guide shown, the bubble.
		AnswerActivity ocr = Robolectric.buildActivity(AnswerActivity.class, commit).setup().get();
		waitFor(() -> shown(ocr) instanceof GuideAdapter);
		// The fourth guide has type 3. The fifth screen, with every guide shown, shows the bubble
		// adapter.
		assertEquals(3, ((GuideAdapter) shown(ocr)).getGuideType());
		AnswerActivity later = Robolectric.buildActivity(AnswerActivity.class, commit).setup().get();
		waitFor(() -> later.question != null);
		assertTrue(shown(later) instanceof NoUserAnswerAdapter);
	}

	/**
	 * Reads a static field only, since the value is fetched with a null receiver.
	 */
	private static Object field(Class<?> owner, String name) throws Exception {
		java.lang.reflect.Field field = owner.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(null);
	}

	private void teacherAnswers(String uId) {
		// A teacher's reply to qv with aId 900, which the evaluations later name as their target.
		StandInServer.Answer reply = new StandInServer.Answer();
		reply.aId = 900;
		reply.qId = "qv";
		reply.uId = uId;
		reply.uType = 1;
		reply.time = System.currentTimeMillis();
		server.answers.add(reply);
	}

	private VIPAnswerActivity openVip() {
		// Every teacher question here is the asker's, so u10001 is signed in first.
		signIn(server, "u10001");
		return Robolectric.buildActivity(VIPAnswerActivity.class, new Intent().putExtra("KEY_QUESTION_ID", "qv"))
				.setup().get();
	}

	private static String state(VIPAnswerActivity screen) {
		return ((TextView) screen.findViewById(R.id.textView_vip_answer_state)).getText().toString();
	}

	/**
	 * Signs the user in, opens the question by id, and returns once its question has loaded.
	 */
	private AnswerActivity open(String questionId, String uId) {
		signIn(server, uId);
		AnswerActivity screen = Robolectric.buildActivity(AnswerActivity.class,
				new Intent().putExtra("KEY_QUESTION_ID", questionId)).setup().get();
		waitFor(() -> screen.question != null);
		return screen;
	}

	/** Signs uId in on session "s" + uId: the stand-in's account of that uId, or a bare one. */
	public static void signIn(StandInServer server, String uId) {
		PreferenceStore.getInstance().putString("KEY_SESSION", "s" + uId);
		server.sessions.put("s" + uId, uId);
		// A uId the server does not know gets an empty user object, which is why uId is set on the
		// next line.
		JsonObject user = server.users.stream().filter(u -> u.get("uId").getAsString().equals(uId)).findFirst()
				.orElse(new JsonObject());
		UserManager.getInstance().setUser(new Gson().fromJson(user, User.class));
		UserManager.getInstance().getUser().uId = uId;
		UserManager.getInstance().setLoggedIn(true);
	}

	private StandInServer.Answer answer(int aId) {
		return server.answers.stream().filter(a -> a.aId == aId).findFirst().get();
	}

	/** The code a request is refused with. */
	private static int refusal(Consumer<RequestCallback> request) {
		// A one-element array lets the anonymous callback write the code back.
		int[] code = { 0 };
		request.accept(new RequestCallback() {
			@Override
			public void onFailure(XNetTag tag, Throwable error) {
				// The error is cast to ApiException to read the code the server refused with.
				code[0] = ((ApiException) error).getCode();
			}
		});
		// The wait ends only on a non-zero code.
		waitFor(() -> code[0] != 0);
		return code[0];
	}

	private static Object shown(AnswerActivity screen) {
		// The list has header views, so its adapter is a HeaderViewListAdapter; this returns the
		// adapter it wraps.
		return ((HeaderViewListAdapter) screen.listView.getAdapter()).getWrappedAdapter();
	}

	private static List<String> contents(AnswerActivity screen) {
		List<String> contents = new ArrayList<>();
		for (int i = 0; i < screen.adapter.getCount(); i++) {
			contents.add(screen.adapter.getAnswer(i).content);
		}
		return contents;
	}

	/** The shown row of the i-th answer, laid out anew. */
	private static View row(AnswerActivity screen, int i) {
		// Runs pending main-thread work, then measures and lays the list out at its current size,
		// so rows for fresh data exist.
		ShadowLooper.idleMainLooper();
		ListView list = screen.listView;
		list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
		list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
		// Shifts the index by the header rows and by the first visible position to find the row's
		// child view.
		return list.getChildAt(i + list.getHeaderViewsCount() - list.getFirstVisiblePosition());
	}

	private static void support(AnswerActivity screen, int i) {
		row(screen, i).findViewById(R.id.relativeLayout_item_answer_support).performClick();
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	private static void send(android.app.Activity screen, String text) {
		((EditText) screen.findViewById(R.id.editText_answer_content)).setText(text);
		// The send button reads the text just set in the answer field.
		screen.findViewById(R.id.button_answer_answer).performClick();
	}

	/** The item of the popup menu shown last. */
	private static View menuItem(String text) {
		// Returns the first view in the latest popup whose text matches; if none matches, get(0)
		// throws.
		ArrayList<View> found = new ArrayList<>();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		return found.get(0);
	}

}
