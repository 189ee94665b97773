/*
 * Each test gets a fresh server from TestApp.start holding u10001, whose stored password is the
 * md5 of "pw" and whose balance is 20 wendou. Most tests first sign in through the real login
 * screen with account 10001. openAsk and openVip reach the ask screens through
 * SelectQuestionTypeActivity, the way a user does. pickCourse and pickVipCourse open the course
 * popup, and pickInPopup then picks a grade tab and a course row. After a commit, waitForStart
 * awaits the next started screen and checks its class. newestQuestion then finds the question the
 * commit stored on the server.
 */
package com.jalsania.wenta.question;

import static standin.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.education.b.tools.R;
import com.google.gson.JsonObject;
import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.answer.AnswerActivity;
import com.jalsania.wenta.answer.teacher.VIPAnswerActivity;
import com.jalsania.wenta.customcamera.CameraActivity;
import com.jalsania.wenta.gallery.GalleryActivity;
import com.jalsania.wenta.imagedetail.ImageDetailAndDeleteActivity;
import com.jalsania.wenta.login.LoginActivity;
import com.jalsania.wenta.network.entity.QsUpBean;
import com.jalsania.wenta.question.autosearch.AutoSearchActivity;
import com.jalsania.wenta.recorder.AudioPrePlayView;
import com.jalsania.wenta.setting.detail.ShareViaAppActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import standin.StandInServer;
import standin.TestApp;
import unnamed.ChineseLengthFilter;
import unnamed.CommonUtils;
import unnamed.NetworkRequests;
import unnamed.PreferenceStore;
import unnamed.RequestCallback;
import unnamed.UserManager;
import unnamed.XNetResponse;

/**
 * Asking as a user does, against the stand-in: a text question met by similar ones, a photo
 * question, a reward, a question to a teacher with a recording, and what the question screen
 * turns down.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AskTest {
	private StandInServer server;
	/**
	 * The same object is added to the server's users, so a test can read the balance the server
	 * leaves in it after a reward is paid.
	 */
	private JsonObject user;

	@Before
	public void setUp() throws Exception {
		server = TestApp.start();
		user = new JsonObject();
		user.addProperty("uId", "u10001");
		// This number is the account typed in signIn.
		user.addProperty("duoduoId", 10001);
		user.addProperty("uName", "小明");
		user.addProperty("password", CommonUtils.md5("pw"));
		user.addProperty("wendou", 20);
		server.users.add(user);
	}

	@After
	public void tearDown() {
		TestApp.stop(server);
	}

	@Test
	public void textQuestionMeetsSimilarOnesAndIsAskedAnyway() {
		signIn();
		QuestionActivity ask = openAsk();
		// Tab and row are zero-based: tab 2 and row 1 show "初二 数学" and store grade 3 and course 2,
		// each index plus one.
		pickCourse(ask, 2, 1);
		assertEquals("初二 数学", ((TextView) ((CategoryView) ask.findViewById(R.id.categoryView_quesion)).getChildAt(0)).getText().toString());
		type(ask, R.id.editText_question_content, "直角三角形的斜边怎么求");
		ask.findViewById(R.id.button_question_commit).performClick();
		Intent found = waitForStart(ask, AutoSearchActivity.class);
		// When similar questions exist, the ask screen starts AutoSearchActivity and finishes
		// itself.
		assertTrue(ask.isFinishing());

		// The seed's right triangle question is the one like it.
		AutoSearchActivity similar = Robolectric.buildActivity(AutoSearchActivity.class, found).setup().get();
		assertEquals(1, similar.searchResults.size());
		assertEquals("q4", similar.searchResults.get(0).id);
		// One match and no further page to load.
		assertFalse(similar.hasMore);
		// Asking anyway stores the question and opens its answer screen.
		similar.findViewById(R.id.button_auto_search_ask).performClick();
		Intent answer = waitForStart(similar, AnswerActivity.class);
		String id = newestQuestion().id;
		assertEquals(id, answer.getStringExtra("KEY_QUESTION_ID"));
		assertEquals("直角三角形的斜边怎么求", newestQuestion().content);
		assertEquals(3, newestQuestion().grade);
		assertEquals(2, newestQuestion().course);

		// The home list shows it first.
		QsUpBean[] list = new QsUpBean[1];
		NetworkRequests.requestQuestions(new XNetTag("qs"), new RequestCallback() {
			@Override
			public void onSuccess(XNetTag tag, String body, XNetResponse response) {
				list[0] = (QsUpBean) response;
			}
		}, Collections.emptyList(), 10, 0, 0, 0, 0);
		waitFor(() -> list[0] != null);
		// The question list request returns the new question first.
		assertEquals(id, list[0].value.qs.get(0).id);

		// Nothing like this one: it is asked at once.
		ask = openAsk();
		pickCourse(ask, 2, 1);
		type(ask, R.id.editText_question_content, "平行四边形有几条对称轴");
		ask.findViewById(R.id.button_question_commit).performClick();
		// With no similar question the commit goes straight to the answer screen, carrying the
		// asker's id as well.
		answer = waitForStart(ask, AnswerActivity.class);
		assertEquals(newestQuestion().id, answer.getStringExtra("KEY_QUESTION_ID"));
		assertEquals("u10001", answer.getStringExtra("KEY_USER_ID"));
	}

	@Test
	public void photoFromCameraOrGalleryIsUploadedWithTheQuestion() throws Exception {
		signIn();
		QuestionActivity ask = openAsk();
		pickCourse(ask, 0, 1);
		ask.findViewById(R.id.imageButton_question_camera).performClick();
		// With no photo yet, the camera button opens a dialog offering the camera or the gallery.
		ShadowDialog.getLatestDialog().findViewById(R.id.relativeLayout_photo_shoot).performClick();
		Intent camera = shadowOf(ask).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// An 80 by 60 JPEG is written where the capture intent's EXTRA_OUTPUT points; the width of
		// 80 checked next shows it was read back.
		writeJpeg(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
		shadowOf(ask).receiveResult(camera, Activity.RESULT_OK, null);
		assertEquals(80, ask.getPhoto().getWidth());

		// The viewer deletes it, and the button takes a photo again: from the gallery this time.
		ask.findViewById(R.id.imageButton_question_camera).performClick();
		Intent viewer = shadowOf(ask).getNextStartedActivity();
		assertEquals(ImageDetailAndDeleteActivity.class.getName(), viewer.getComponent().getClassName());
		ImageDetailAndDeleteActivity detail = Robolectric.buildActivity(ImageDetailAndDeleteActivity.class, viewer).setup().get();
		detail.findViewById(R.id.button_image_delete).performClick();
		// The viewer's result code is handed back as the ask screen's activity result, which
		// removes the photo.
		shadowOf(ask).receiveResult(viewer, shadowOf(detail).getResultCode(), null);
		assertNull(ask.getPhoto());
		File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
		dcim.mkdirs();
		// One image in DCIM gives the gallery exactly one item.
		writeJpeg(new File(dcim, "board.jpg"));
		ask.findViewById(R.id.imageButton_question_camera).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.relativeLayout_photo_gallery).performClick();
		Intent pick = shadowOf(ask).getNextStartedActivity();
		GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, pick).setup().get();
		GridView grid = (GridView) gallery.findViewById(R.id.mGridViewPhoto);
		// The gallery fills its grid asynchronously.
		waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 1);
		grid.performItemClick(null, 0, 0);
		// The gallery's result intent carries the chosen picture back to the ask screen.
		shadowOf(ask).receiveResult(pick, Activity.RESULT_OK, shadowOf(gallery).getResultIntent());
		assertNotNull(ask.getPhoto());

		// A photo needs no text: it is uploaded, then the question is added with its url.
		ask.findViewById(R.id.button_question_commit).performClick();
		waitForStart(ask, AnswerActivity.class);
		String imgUrl = newestQuestion().imgUrl;
		// The url is the failure message, so a wrong url shows itself.
		assertTrue(imgUrl, imgUrl.contains("/uploads/"));
		try (InputStream in = new URL(imgUrl).openStream()) {
			// 0xFF 0xD8 opens every JPEG file, so the uploaded bytes served back are an image.
			assertEquals(0xFF, in.read());
			assertEquals(0xD8, in.read());
		}
	}

	@Test
	public void widgetOpensTheCameraAndALaterIntentDoesNot() {
		// "form_widget" set to 1 makes the screen show a hint toast and open the camera at once.
		Intent widget = new Intent(RuntimeEnvironment.getApplication(), QuestionActivity.class).putExtra("form_widget", 1);
		ActivityController<QuestionActivity> controller = Robolectric.buildActivity(QuestionActivity.class, widget).setup();
		assertEquals("拍下题目来提问", ShadowToast.getTextOfLatestToast());
		assertEquals(CameraActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
		// A new intent with the extra at 0 starts nothing.
		controller.newIntent(new Intent().putExtra("form_widget", 0));
		assertNull(shadowOf(controller.get()).getNextStartedActivity());
	}

	@Test
	public void aPhotoSearchsQuestionKeepsItsRecordWhenTheScreenIsMadeAgain() {
		signIn();
		StandInServer.PhotographRecord record = new StandInServer.PhotographRecord();
		record.id = "p1";
		record.uId = "u10001";
		server.photographRecords.add(record);
		// The image url is built from the server base in the "wenta.server" system property.
		Intent fromSearch = new Intent(RuntimeEnvironment.getApplication(), QuestionActivity.class)
				.putExtra("key_image_url", System.getProperty("wenta.server") + "uploads/p1.jpg")
				.putExtra("KEY_PHOTOGRAPH_RECORD_ID", "p1");
		// Turning the phone makes the screen again.
		QuestionActivity ask = Robolectric.buildActivity(QuestionActivity.class, fromSearch).setup().recreate().get();
		pickCourse(ask, 2, 1);
		type(ask, R.id.editText_question_content, "平行四边形有几条对称轴");
		ask.findViewById(R.id.button_question_commit).performClick();
		waitForStart(ask, AnswerActivity.class);
		// Committing links record p1 to the new question on the server.
		assertEquals(newestQuestion().id, record.questionId);
	}

	@Test
	public void aPasteIsCutToTheBytesLeft() {
		EditText box = new EditText(RuntimeEnvironment.getApplication());
		box.setFilters(new InputFilter[] { new ChineseLengthFilter(10) });
		box.setText("中文");
		// 6 of 10 bytes used: one more Chinese char fits, then one letter.
		box.getText().append("中文中文中");
		assertEquals("中文中", box.getText().toString());
		// At 9 bytes only one more fits: "a" makes 10 and "bc" is dropped.
		box.getText().append("abc");
		assertEquals("中文中a", box.getText().toString());
	}

	@Test
	public void rewardIsTakenFromTheBalance() {
		signIn();
		QuestionActivity ask = openAsk();
		pickCourse(ask, 1, 0);
		ask.findViewById(R.id.linearlayout_question_reward).performClick();
		// Lets the main looper run a second's worth of tasks before the reward panel's visibility
		// is checked.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals(View.VISIBLE, ask.findViewById(R.id.linearLayout_question_reward).getVisibility());
		assertEquals("我的问豆：20", ((TextView) ask.findViewById(R.id.textView_question_total_wendou)).getText().toString());

		// The server's amounts: 50 and 80 are more than the 20 held, and offer a share instead.
		GridView grid = (GridView) ask.findViewById(R.id.gridView_question_wendou);
		// Five amounts; index 4 is above the 20 held, so it brings the share dialog instead of a
		// choice.
		assertEquals(5, grid.getAdapter().getCount());
		grid.performItemClick(null, 4, 4);
		assertEquals("问豆不够了，分享问他给同学可以得问豆", ((TextView) ShadowDialog.getLatestDialog()
				.findViewById(R.id.textView_confirm_message)).getText().toString());
		ShadowDialog.getLatestDialog().dismiss();
		// Index 1 is the 10-wendou amount, which fits the balance.
		grid.performItemClick(null, 1, 1);
		ask.findViewById(R.id.button_question_wendou_confirm).performClick();
		assertEquals("悬赏10问豆", ((TextView) ask.findViewById(R.id.textView_question_reward)).getText().toString());

		type(ask, R.id.editText_question_content, "长方体的体积公式是什么");
		ask.findViewById(R.id.button_question_commit).performClick();
		waitForStart(ask, AnswerActivity.class);
		assertEquals(10, newestQuestion().reward);
		// The server lowers the balance from 20 to 10 in its user object.
		assertEquals(10, user.get("wendou").getAsInt());
		// The local user's balance follows the server's: 10.
		assertEquals(10, UserManager.getInstance().getUser().wendou);
	}

	@Test
	public void refusalsComeInTheCodesOrderAndLoginReplaysTheCommit() {
		// Not signed in and no course picked, so every check can fail in turn.
		ActivityController<QuestionActivity> controller = Robolectric.buildActivity(QuestionActivity.class).setup();
		QuestionActivity ask = controller.get();
		View commit = ask.findViewById(R.id.button_question_commit);
		commit.performClick();
		assertEquals("请选择年级和科目", ShadowToast.getTextOfLatestToast());
		// A missing course also opens the course popup, so pickInPopup can pick straight away.
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
		pickInPopup(1, 1);

		// Checks run course, then content, then login, then length; each commit stops at the first
		// one that fails.
		commit.performClick();
		assertEquals("请输入问题或拍下题目", ShadowToast.getTextOfLatestToast());
		type(ask, R.id.editText_question_content, "一加一");
		commit.performClick();
		assertEquals("登录后才能提问", ShadowToast.getTextOfLatestToast());
		assertEquals(LoginActivity.class.getName(), shadowOf(ask).getNextStartedActivity().getComponent().getClassName());

		// Back from logging in, the commit runs again by itself and meets the length check.
		signIn();
		// Pausing and resuming stands in for coming back from login; the held commit runs again
		// and "一加一", 3 characters, fails the 5-character minimum.
		controller.pause().resume();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals("问题至少要5个字", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void fourthQuestionOfTheDayAsksForAShareFirst() {
		signIn();
		String[] essays = { "春天的作文怎么开头", "议论文的论据怎么找", "古诗的意境如何赏析" };
		for (int i = 1; i <= 3; i++) {
			QuestionActivity ask = openAsk();
			pickCourse(ask, 4, 0);
			type(ask, R.id.editText_question_content, essays[i - 1]);
			ask.findViewById(R.id.button_question_commit).performClick();
			waitForStart(ask, AnswerActivity.class);
		}
		// The daily counter in preferences counts the three questions asked.
		assertEquals(3, PreferenceStore.getInstance().getInt("key_question_num_today", 0));

		QuestionActivity ask = openAsk();
		pickCourse(ask, 4, 0);
		type(ask, R.id.editText_question_content, "文言文实词怎样积累");
		ask.findViewById(R.id.button_question_commit).performClick();
		// The fourth commit first shows a dialog offering to share.
		Dialog share = ShadowDialog.getLatestDialog();
		assertEquals("今天已经提了3个问题，分享问他给同学，让更多人来回答",
				((TextView) share.findViewById(R.id.textView_confirm_message)).getText().toString());
		share.findViewById(R.id.button_dialog_confirm).performClick();
		Intent shareIntent = shadowOf(ask).getNextStartedActivity();
		assertEquals(ShareViaAppActivity.class.getName(), shareIntent.getComponent().getClassName());
		// The share screen is told where it was opened from, code 7.
		assertEquals(7, shareIntent.getIntExtra("SHARE_FROM", 0));

		// Back from sharing the question goes out, and the server's notice comes first.
		shadowOf(ask).receiveResult(shareIntent, Activity.RESULT_CANCELED, null);
		// Waits for a new confirm dialog, skipping the share dialog and any dialog without a
		// confirm message.
		waitFor(() -> ShadowDialog.getLatestDialog() != share
				&& ShadowDialog.getLatestDialog().findViewById(R.id.textView_confirm_message) != null);
		Dialog notice = ShadowDialog.getLatestDialog();
		assertEquals("这是你今天提的第4个问题，问题多的时候回答会慢一些哦",
				((TextView) notice.findViewById(R.id.textView_confirm_message)).getText().toString());
		// The notice sits before the answer screen; confirming it opens that screen.
		notice.findViewById(R.id.button_dialog_confirm).performClick();
		assertEquals(newestQuestion().id, waitForStart(ask, AnswerActivity.class).getStringExtra("KEY_QUESTION_ID"));
	}

	@Test
	public void teacherQuestionKeepsItsRecording() throws Exception {
		signIn();
		VIPQuestionActivity vip = openVip();
		View recorder = vip.findViewById(R.id.frameLayout_recorder);
		// First click starts recording; the state text then says click to pause.
		recorder.performClick();
		assertEquals("点击暂停", ((TextView) vip.findViewById(R.id.textView_recorder_state)).getText().toString());
		// Pause, resume and pause again leave two recorded segments before finishing.
		recorder.performClick();
		recorder.performClick();
		recorder.performClick();
		vip.findViewById(R.id.textView_recorder_finish).performClick();
		AudioPrePlayView preview = (AudioPrePlayView) vip.findViewById(R.id.view_vip_question_preplay);
		assertEquals(View.VISIBLE, preview.getVisibility());
		File first = new File(preview.getSource());
		// Two segments of silent 417-byte frames.
		assertTrue(first.length() >= 2 * 417 && first.length() % 417 == 0);

		// Deleting asks first; a new recording takes its place.
		vip.findViewById(R.id.imageButton_record_preview_delete).performClick();
		// Confirming the dialog deletes the file and hides the preview.
		ShadowDialog.getLatestDialog().findViewById(R.id.button_dialog_confirm).performClick();
		assertFalse(first.exists());
		assertEquals(View.GONE, preview.getVisibility());
		recorder.performClick();
		// One click and finish give a single segment, and the state returns to its start text.
		vip.findViewById(R.id.textView_recorder_finish).performClick();
		assertEquals("点击录音", ((TextView) vip.findViewById(R.id.textView_recorder_state)).getText().toString());
		// Kept to compare with what the server received.
		byte[] recording = Files.readAllBytes(new File(preview.getSource()).toPath());

		// Zero-based picks again: tab 5 and row 3 store grade 6 and course 4.
		pickVipCourse(vip, 5, 3);
		vip.findViewById(R.id.button_vip_question_send).performClick();
		Intent answer = waitForStart(vip, VIPAnswerActivity.class);
		StandInServer.Question question = newestQuestion();
		assertEquals(question.id, answer.getStringExtra("KEY_QUESTION_ID"));
		// Type 2 marks a question sent to a teacher.
		assertEquals(2, question.type);
		assertEquals(6, question.grade);
		assertEquals(4, question.course);
		// The server maps each question id to the url of its uploaded recording; same length, same
		// recording.
		try (InputStream in = new URL(server.voiceUrls.get(question.id)).openStream()) {
			assertEquals(recording.length, in.readAllBytes().length);
		}
	}

	@Test
	public void cancelledTeacherQuestionStaysOnTheScreen() {
		signIn();
		VIPQuestionActivity vip = openVip();
		// The teacher screen checks course first and content second, as the normal one does.
		vip.findViewById(R.id.button_vip_question_send).performClick();
		assertEquals("请选择年级和科目", ShadowToast.getTextOfLatestToast());
		pickVipCourse(vip, 1, 1);
		vip.findViewById(R.id.button_vip_question_send).performClick();
		assertEquals("请输入问题或拍下题目", ShadowToast.getTextOfLatestToast());

		type(vip, R.id.editText_vip_question_content, "老师，这道题怎么做");
		// Counted before sending, so the wait below can see the question arrive.
		int before = server.questions.size();
		vip.findViewById(R.id.button_vip_question_send).performClick();
		// Cancelling the send dialog shows the cancelled toast after the looper runs.
		ShadowDialog.getLatestDialog().cancel();
		ShadowLooper.idleMainLooper();
		assertEquals("已取消发送", ShadowToast.getTextOfLatestToast());
		// The question still reaches the server.
		waitFor(() -> server.questions.size() > before);
		// A second of looper time lets any screen start that follows the reply happen before
		// checking there is none.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertNull(shadowOf(vip).getNextStartedActivity());
		assertFalse(vip.isFinishing());
	}

	private void signIn() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.editText_login_account, "10001");
		type(login, R.id.editText_login_password, "pw");
		login.findViewById(R.id.button_login).performClick();
		// Login finishes asynchronously; the user manager's flag marks the end.
		waitFor(() -> UserManager.getInstance().isLoggedIn());
	}

	private QuestionActivity openAsk() {
		SelectQuestionTypeActivity select = Robolectric.buildActivity(SelectQuestionTypeActivity.class).setup().get();
		select.findViewById(R.id.button_question_type_normal).performClick();
		QuestionActivity ask = Robolectric.buildActivity(QuestionActivity.class, shadowOf(select).getNextStartedActivity())
				.setup().get();
		// The reward amounts come from the server; tests use the grid, so openAsk waits for all
		// five.
		waitFor(() -> ((GridView) ask.findViewById(R.id.gridView_question_wendou)).getAdapter().getCount() == 5);
		return ask;
	}

	private VIPQuestionActivity openVip() {
		SelectQuestionTypeActivity select = Robolectric.buildActivity(SelectQuestionTypeActivity.class).setup().get();
		select.findViewById(R.id.button_question_type_vip).performClick();
		return Robolectric.buildActivity(VIPQuestionActivity.class, shadowOf(select).getNextStartedActivity()).setup().get();
	}

	/** Opens the course popup, picks the grade tab and the course row. */
	private static void pickCourse(QuestionActivity ask, int grade, int course) {
		// Clicking the category view opens the course popup.
		ask.findViewById(R.id.categoryView_quesion).performClick();
		pickInPopup(grade, course);
	}

	private static void pickVipCourse(VIPQuestionActivity vip, int grade, int course) {
		vip.findViewById(R.id.categoryView_vip_question).performClick();
		pickInPopup(grade, course);
	}

	private static void pickInPopup(int tab, int row) {
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		((android.view.ViewGroup) popup.getContentView().findViewById(R.id.indicator_popup_window_category_course))
				.getChildAt(tab).performClick();
		ListView list = (ListView) popup.getContentView().findViewById(R.id.listView_pupup_window_category_course);
		list.performItemClick(null, row, row);
		// Picking a row closes the popup.
		assertFalse(popup.isShowing());
		// Runs a second of main looper tasks so the pick has settled before the caller goes on.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
	}

	private StandInServer.Question newestQuestion() {
		// The list must not be empty, or get(0) throws.
		StandInServer.Question newest = server.questions.get(0);
		for (StandInServer.Question q : server.questions) {
			// Strictly greater, so of several with the same time the first in the list is kept.
			if (q.time > newest.time) {
				newest = q;
			}
		}
		return newest;
	}

	private static Intent waitForStart(Activity activity, Class<?> screen) {
		waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		// getNextStartedActivity takes the intent out of the queue, so the next call sees the one
		// after it.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}

	private static void writeJpeg(File file) throws Exception {
		ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
		// ARGB_8888 at 80 by 60, compressed as JPEG at quality 90.
		Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
		Files.write(file.toPath(), jpeg.toByteArray());
	}

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

}
