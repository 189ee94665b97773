/*
 * Drives the chat screen under an answer (CommentChatActivity) through Robolectric against a local
 * server that setUp seeds with question "qa" and answer 101, signing in as different users to
 * check who may write, reply, adopt and copy. Each test opens the screen through open(), acts on
 * chat rows fetched by row(), types through send(), and then checks both the views and the
 * server's own lists (answers, answerChats). The fixed 360x640dp xhdpi screen and native graphics
 * give the list and the window a real size, which row() measures against and save() draws into.
 */
package com.jalsania.wenta.comment;

import static standin.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.education.b.tools.R;
import com.jalsania.wenta.answer.AnswerTest;
import com.google.gson.JsonObject;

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

import java.io.File;
import java.io.FileOutputStream;

import standin.StandInServer;
import standin.TestApp;

/**
 * The chat under an answer: the asker (u10001) and the answerer (u10002) talk on the stand-in;
 * a passer-by (u10003) only reads.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ChatTest {
	/**
	 * Created in setUp and stopped in tearDown, so each test starts from the same seed; tests both
	 * add to and read from its public lists to set up data and to see what the app sent.
	 */
	private StandInServer server;

	@Before
	public void setUp() throws Exception {
		server = TestApp.start();
		// The answer below is tied to that question and timed one minute (60 000 ms) after it, so
		// it reads as posted after the question was asked.
		StandInServer.Question q = AnswerTest.seedAsker(server, "1+1 等于几？");
		StandInServer.Answer a = new StandInServer.Answer();
		// Every test except the second half of the guide test opens the chat by this id through
		// KEY_ANSWER_ID.
		a.aId = 101;
		a.qId = "qa";
		// Author of the answer, so signing in as u10002 makes that user the answerer on the chat
		// screen.
		a.uId = "u10002";
		a.uName = "用户2";
		a.content = "等于 2";
		a.time = q.time + 60_000;
		server.answers.add(a);
	}

	@After
	public void tearDown() {
		TestApp.stop(server);
	}

	@Test
	public void theAskerAndTheAnswererChatAndReplyToEachOther() throws Exception {
		// The asker opens it from the answer's comment button.
		AnswerTest.signIn(server, "u10001");
		// Started with the question id only, the way the app opens a question's answers; the chat
		// is then reached from its row.
		com.jalsania.wenta.answer.AnswerActivity answers = Robolectric.buildActivity(
				com.jalsania.wenta.answer.AnswerActivity.class, new Intent().putExtra("KEY_QUESTION_ID", "qa")).setup().get();
		ListView rows = (ListView) answers.findViewById(R.id.listView_answer);
		// The list shows an empty-state row until the answers arrive.
		waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > rows.getHeaderViewsCount()
				&& rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows)
						.findViewById(R.id.relativeLayout_item_answer_comment) != null);
		// The first row after the list headers is the only answer; clicking its comment area must
		// start the chat for answer 101.
		rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows)
				.findViewById(R.id.relativeLayout_item_answer_comment).performClick();
		// The popped intent is then used to build the chat screen, so it opens exactly as the app
		// would start it.
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(101, started.getIntExtra("KEY_ANSWER_ID", 0));
		CommentChatActivity asker = Robolectric.buildActivity(CommentChatActivity.class, started).setup().get();
		// getAnswer stays null until the answer has loaded, and waitFor polls until it arrives.
		waitFor(() -> CommentChatActivity.getAnswer(asker) != null);
		// Row 0 is the answer itself, on the left, rendered in a formula view rather than a plain
		// text view.
		assertEquals("等于 2", content(row(asker, 0), R.id.textView_item_chat_answer_left));
		assertEquals(View.VISIBLE, asker.findViewById(R.id.inputView).getVisibility());
		send(asker, "为什么？");
		ListView list = (ListView) asker.findViewById(R.id.listView_comment_chat);
		// Read straight from the adapter without idling the main looper (row() would idle it), so
		// it catches the pending state before the server's reply is handled.
		assertEquals("发送中…", text(list.getAdapter().getView(1, null, list), R.id.textView_item_chat_time_right));
		// Once the server acknowledges the chat, the same row's time label turns into the relative
		// "just now" text.
		waitFor(() -> text(row(asker, 1), R.id.textView_item_chat_time_right).equals("刚刚"));
		// The server stores the first chat addressed to the answer's author.
		JsonObject sent = server.answerChats.get(0);
		assertEquals("u10002", sent.get("recUserId").getAsString());
		// The server's comment count on answer 101 goes from 0 to 1 after one chat.
		assertEquals(1, server.answers.stream().filter(a -> a.aId == 101).findFirst().get().comments);

		// The answerer sees it on the left, and finds it in his message box (module 5).
		CommentChatActivity answerer = open("u10002");
		java.util.List<com.jalsania.wenta.network.entity.Message> box = new java.util.ArrayList<>();
		// Reads the signed-in user's message box through the app's network layer; only onSuccess
		// is handled, so a failed request just leaves box empty and waitFor keeps polling.
		unnamed.NetworkRequests.requestMessages(new com.jalsania.mobile.library.xnet.tag.XNetTag("m"), new unnamed.RequestCallback() {
			@Override
			public void onSuccess(com.jalsania.mobile.library.xnet.tag.XNetTag tag, String body, unnamed.XNetResponse response) {
				box.addAll(((com.jalsania.wenta.network.entity.MessageBean) response).value.msgs);
			}
		});
		waitFor(() -> !box.isEmpty());
		assertEquals(5, box.get(0).msgModuleId);
		assertEquals("用户1", box.get(0).fromUserName);
		// Row 1 is the asker's chat; seen by the answerer, it belongs to someone else, so the
		// right-hand bubble is hidden.
		View row = row(answerer, 1);
		assertEquals("用户1", text(row, R.id.textView_item_chat_user_name));
		assertEquals(View.GONE, row.findViewById(R.id.relativeLayout_item_chat_answer_right).getVisibility());
		// A long click on another user's chat picks that user as the reply target, so the next
		// send is addressed to 用户1, both in row 2's label and in the server's recUserName.
		row.performLongClick();
		send(answerer, "一加一");
		waitFor(() -> server.answerChats.size() == 2);
		assertEquals("回复 用户1", text(row(answerer, 2), R.id.textView_item_chat_answer_to_whom_right));
		assertEquals("用户1", server.answerChats.get(1).get("recUserName").getAsString());
	}

	@Test
	public void aFailedChatIsResentAndARefusedOneGoesBackToTheInput() throws Exception {
		// A picture chat from the answerer to the asker, put into the server's list before the
		// screen opens, so row 1 will hold it and the asker's next chat lands in row 2.
		JsonObject picture = new JsonObject();
		picture.addProperty("answerId", 101);
		picture.addProperty("userId", "u10002");
		picture.addProperty("userName", "用户2");
		picture.addProperty("recUserId", "u10001");
		picture.addProperty("content", "看图");
		picture.addProperty("date", System.currentTimeMillis());
		// Built while wenta.server still points at the live server, so the image can load later
		// even after the property is changed.
		picture.addProperty("imageUrl", System.getProperty("wenta.server") + "images/avatar1.png");
		// 用户2 chats in his chosen bubble (活力橙, 3).
		picture.addProperty("bubbleId", 3);
		server.answerChats.add(picture);
		CommentChatActivity asker = open("u10001");
		// setProperty returns the old value, kept in url for restoring; pointing the app at port 1
		// on loopback makes the next send fail to connect.
		String url = System.setProperty("wenta.server", "http://127.0.0.1:1/");
		send(asker, "在吗");
		waitFor(() -> text(row(asker, 2), R.id.textView_item_chat_time_right).equals("发送失败，点击重发"));
		assertEquals(View.VISIBLE, row(asker, 2).findViewById(R.id.imageView_chat_item_error).getVisibility());
		// Row 1's picture and bubble are checked while the property is still broken, which works
		// because the image URL was fixed when the chat was built.
		waitFor(() -> ((android.widget.ImageView) row(asker, 1).findViewById(R.id.imageView_item_chat_answer_left)).getDrawable() != null);
		// Bubble id 3 draws the chat's background as a bitmap instead of the default bubble.
		assertTrue(row(asker, 1).findViewById(R.id.linearLayout_item_chat_content_left).getBackground()
				instanceof android.graphics.drawable.BitmapDrawable);
		// Saves the screen with the failed row and the picture bubble to target/screens for a look
		// by eye.
		save(asker);
		System.setProperty("wenta.server", url);
		// With the server address restored, tapping the failed bubble resends it, and the server's
		// chat list grows from 1 (the picture) to 2.
		row(asker, 2).findViewById(R.id.relativeLayout_item_chat_answer_right).performClick();
		waitFor(() -> server.answerChats.size() == 2);

		// The answer is gone: refused with the server's word; a tap puts the text back.
		server.answers.clear();
		send(asker, "还在吗");
		waitFor(() -> text(row(asker, 3), R.id.textView_item_chat_time_right).equals("回答不存在，点击修改"));
		row(asker, 3).findViewById(R.id.relativeLayout_item_chat_answer_right).performClick();
		assertEquals("还在吗", ((EditText) asker.findViewById(R.id.editText_answer_content)).getText().toString());
	}

	@Test
	public void theAskerAdoptsFromTheChatAndCopiesTheAnswer() {
		CommentChatActivity asker = open("u10001");
		// The adopt icon is offered to the asker of the question only.
		View icon = asker.findViewById(R.id.imageView_comment_adopt);
		assertEquals(View.VISIBLE, icon.getVisibility());
		icon.performClick();
		// Adopting asks for confirmation first; the change happens only after the dialog's confirm
		// button.
		ShadowDialog.getLatestDialog().findViewById(R.id.button_dialog_confirm).performClick();
		// Both the screen's loaded answer and the server's record must show the adoption.
		waitFor(() -> CommentChatActivity.getAnswer(asker).isAdopted);
		assertTrue(server.answers.stream().filter(a -> a.aId == 101).findFirst().get().adopted);
		// Adopted: the icon says so and taps do nothing; a passer-by sees the badge.
		icon.performClick();
		// A fresh screen opened as u10003 shows the adopted badge on the answer row.
		assertEquals(View.VISIBLE, row(open("u10003"), 0).findViewById(R.id.imageView_item_chat_good_adopt).getVisibility());

		// The asker may copy the answer's text; the passer-by may not.
		row(asker, 0).findViewById(R.id.linearlayout_item_chat_answer_left_formula_container).performLongClick();
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
		CommentChatActivity viewer = open("u10003");
		// performLongClick returns false when no handler consumes the long press, so the passer-by
		// gets nothing.
		assertFalse(row(viewer, 0).findViewById(R.id.linearlayout_item_chat_answer_left_formula_container).performLongClick());
	}

	@Test
	public void theAskerIsGuidedOnceToAdoptAndTheGuideAdopts() {
		CommentChatActivity asker = open("u10001");
		// Opening the chat as asker of an unadopted answer shows the guide popup without any tap.
		android.widget.PopupWindow guide = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(guide.isShowing());
		// The guide's own adopt button closes the guide and leads to the same confirm dialog as
		// the icon.
		guide.getContentView().findViewById(R.id.button_comment_adopt).performClick();
		assertFalse(guide.isShowing());
		ShadowDialog.getLatestDialog().findViewById(R.id.button_dialog_confirm).performClick();
		waitFor(() -> CommentChatActivity.getAnswer(asker).isAdopted);
		assertTrue(server.answers.stream().filter(a -> a.aId == 101).findFirst().get().adopted);

		// Another answer to adopt: no guide the second time.
		StandInServer.Answer other = new StandInServer.Answer();
		// A second answer to the same question, by u10003, with no content; the asker is still
		// signed in.
		other.aId = 102;
		other.qId = "qa";
		other.uId = "u10003";
		other.time = System.currentTimeMillis();
		server.answers.add(other);
		// Opened without KEY_QUESTION_ID, unlike open().
		CommentChatActivity again = Robolectric.buildActivity(CommentChatActivity.class,
				new Intent().putExtra("KEY_ANSWER_ID", 102)).setup().get();
		waitFor(() -> CommentChatActivity.getAnswer(again) != null);
		assertEquals(View.VISIBLE, again.findViewById(R.id.imageView_comment_adopt).getVisibility());
		// Identity check: the latest popup is still the first guide, so this screen created no new
		// one.
		assertTrue(guide == shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
	}


	@Test
	public void leavingWithARecordingNotSentAsksFirst() throws Exception {
		CommentChatActivity asker = open("u10001");
		// The record button brings up the recorder, and tapping its frame starts recording; the
		// sleep lets 1.2 s of wall-clock time pass rather than idling the looper.
		asker.findViewById(R.id.imageButton_answer_record).performClick();
		asker.findViewById(R.id.frameLayout_recorder).performClick();
		Thread.sleep(1200);
		// With a recording not yet sent, back must not finish the screen but ask in a dialog
		// first.
		asker.findViewById(R.id.button_comment_back).performClick();
		assertFalse(asker.isFinishing());
		assertEquals("确定放弃这段录音吗？", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.textView_confirm_message));
		ShadowDialog.getLatestDialog().findViewById(R.id.button_dialog_confirm).performClick();
		// Confirming the dialog gives up the recording and finishes the screen.
		assertTrue(asker.isFinishing());
	}

	@Test
	public void aPasserByOnlyReadsAndBackLeaves() {
		CommentChatActivity viewer = open("u10003");
		// The input is hidden for someone who is neither asker nor answerer.
		assertEquals(View.GONE, viewer.findViewById(R.id.inputView).getVisibility());
		// Without anything to lose, back finishes at once with no dialog.
		viewer.findViewById(R.id.button_comment_back).performClick();
		assertTrue(viewer.isFinishing());
	}

	/**
	 * Signs in as uId, then opens answer 101 under question "qa" and waits until the answer has
	 * loaded; the returned screen is ready for row().
	 */
	private CommentChatActivity open(String uId) {
		AnswerTest.signIn(server, uId);
		CommentChatActivity screen = Robolectric.buildActivity(CommentChatActivity.class,
				new Intent().putExtra("KEY_ANSWER_ID", 101).putExtra("KEY_QUESTION_ID", "qa")).setup().get();
		waitFor(() -> CommentChatActivity.getAnswer(screen) != null);
		return screen;
	}

	/**
	 * Idles the main looper so pending updates reach the adapter, then measures and lays out the
	 * list at its current size so rows exist as child views; the adapter position is turned into a
	 * child index by subtracting the first visible position, and getChildAt gives null when that
	 * row is not laid out.
	 */
	private static View row(CommentChatActivity screen, int i) {
		ShadowLooper.idleMainLooper();
		ListView list = (ListView) screen.findViewById(R.id.listView_comment_chat);
		list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
		list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
		return list.getChildAt(i - list.getFirstVisiblePosition());
	}

	/**
	 * Types the text into the input and presses send, just as a user would.
	 */
	private static void send(CommentChatActivity screen, String text) {
		((EditText) screen.findViewById(R.id.editText_answer_content)).setText(text);
		screen.findViewById(R.id.button_answer_answer).performClick();
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/**
	 * Answer rows show text in a FormulaView, whose content is read instead of a TextView's text.
	 */
	private static String content(View view, int id) {
		return ((com.jalsania.wenta.util.formulaanalysis.view.FormulaView) view.findViewById(id)).getContent();
	}


	/**
	 * Draws the whole window into an ARGB bitmap of its size and writes a full-quality PNG,
	 * creating the folder if needed and overwriting the last file; the window must already be laid
	 * out, since a zero width or height makes createBitmap throw.
	 */
	private static void save(CommentChatActivity screen) throws Exception {
		View view = screen.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		new File("target/screens").mkdirs();
		try (FileOutputStream out = new FileOutputStream("target/screens/comment-chat.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
