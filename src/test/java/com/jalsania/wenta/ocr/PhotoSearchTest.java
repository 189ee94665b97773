/*
 * Each test gets a fresh server from TestApp.start, and setUp signs in u10001 directly: the server
 * maps session "s1" to that user, and the app stores the session and user locally, so no login
 * screen is used. Screens are built with Robolectric, and network replies arrive asynchronously,
 * so waitFor polls a condition before each check. photograph opens photo search and returns a shot
 * page as the camera's result. record adds a waiting photograph record to the server. poll runs
 * one refresh and returns the photo search notification it posted, if any. idle moves the main
 * looper's clock by hand, for steps whose timing matters.
 */
package com.jalsania.wenta.ocr;

import static standin.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.education.b.tools.R;
import com.jalsania.wenta.customcamera.CameraActivity;
import com.jalsania.wenta.customcamera.CameraTest;
import com.jalsania.wenta.customcamera.ImgPreviewViewActivity;
import com.jalsania.wenta.eos.answer.AnswerActivity;
import com.google.gson.Gson;
import com.jalsania.wenta.network.entity.Config;
import com.jalsania.wenta.network.entity.User;
import com.jalsania.wenta.question.QuestionActivity;
import com.jalsania.wenta.search.SearchActivity;
import com.jalsania.wenta.setting.detail.ShortCutActivity;
import com.jalsania.wenta.tab.TabActivity;
import com.jalsania.wenta.util.formulaanalysis.view.FormulaView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.Set;

import standin.StandInServer;
import standin.TestApp;
import unnamed.AppSession;
import unnamed.PreferenceStore;
import unnamed.RefreshManager;
import unnamed.UserGuidePrefs;
import unnamed.UserManager;
import unnamed.VoiceRecognizerImpl;

/**
 * Searching by text, by voice and by photo against the stand-in, what a photo search's results
 * offer, and the notifications about photo searches.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoSearchTest {
	/**
	 * The Robolectric application, used through shadowOf to reach popup windows, started
	 * activities and the notification service.
	 */
	private final android.app.Application app = RuntimeEnvironment.getApplication();
	/**
	 * Replaced in every setUp and stopped in tearDown; tests read its users, sessions,
	 * collections, photograph records and state directly.
	 */
	private StandInServer server;

	@Before
	public void setUp() throws Exception {
		server = TestApp.start();
		// Signed in as u10001.
		server.users.add(new Gson().fromJson("{uId: 'u10001', uName: '小明'}", com.google.gson.JsonObject.class));
		// The server's session map and the locally stored KEY_SESSION hold the same "s1", tying
		// this app instance to u10001.
		server.sessions.put("s1", "u10001");
		PreferenceStore.getInstance().putString("KEY_SESSION", "s1");
		// The user manager is set by hand, so the app treats u10001 as signed in without a login
		// round trip.
		UserManager.getInstance().setUser(new Gson().fromJson("{uId: 'u10001'}", User.class));
		UserManager.getInstance().setLoggedIn(true);
	}

	@After
	public void tearDown() {
		TestApp.stop(server);
	}

	@Test
	public void textSearchShowsLikeQuestionsAndTheVoiceWindowTypes() {
		SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
		EditText box = (EditText) search.findViewById(R.id.editText_search_content);
		ListView list = (ListView) search.findViewById(R.id.listView_search_result);
		TextView button = (TextView) search.findViewById(R.id.button_search);
		box.setText("直角三角形斜边");
		// 0xFFFFFFFF is opaque white in ARGB: the search button takes this colour once the box
		// holds text.
		assertEquals(0xFFFFFFFF, button.getCurrentTextColor());
		waitFor(() -> list.getCount() > 0);
		list.performItemClick(null, 0, 0);
		// Clicking the first result starts the question screen for q4, read from the started
		// intent's KEY_QUESTION_ID extra.
		assertEquals("q4", shadowOf(search).getNextStartedActivity().getStringExtra("KEY_QUESTION_ID"));
		box.setText("zzqq");
		waitFor(() -> search.findViewById(R.id.textView_search_empty).isShown());
		// Clearing the box must empty the list and hide the empty text again, with no wait, so
		// this runs without a server reply.
		box.setText("");
		assertEquals(0, list.getCount());
		assertFalse(search.findViewById(R.id.textView_search_empty).isShown());

		// Spoken into the voice window, the words go into the box, which searches with them. Its
		// loading spins for ever: frames come one at a time.
		ShadowChoreographer.setPaused(true);
		// The recognizer reports this text when the voice window listens.
		VoiceRecognizerImpl.heard = "三角形的斜边";
		search.findViewById(R.id.button_search_voice).performClick();
		PopupWindow voice = shadowOf(app).getLatestPopupWindow();
		// With the choreographer paused, the looper only moves when told: after 1100 ms the words
		// are in the box, and 1000 ms more closes the window.
		idle(1100);
		assertEquals("三角形的斜边", box.getText().toString());
		idle(1000);
		assertFalse(voice.isShowing());
		waitFor(() -> list.getCount() > 0);

		// Another language is chosen and kept.
		search.findViewById(R.id.button_search_voice).performClick();
		voice = shadowOf(app).getLatestPopupWindow();
		// The language button in the voice window opens a dialog whose rows hold the languages.
		voice.getContentView().findViewById(R.id.button_iflytek_language_set_up).performClick();
		// Two languages a row: 普通话 and 粤语 first.
		((ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.mLinearLayoutContent)).getChildAt(0))
				.getChildAt(1).performClick();
		assertEquals("粤语", ((Button) voice.getContentView().findViewById(R.id.button_iflytek_language_set_up)).getText());
		// The choice persists in the language.xml preferences under "language", so a later voice
		// window starts with it.
		assertEquals("cantonese", search.getSharedPreferences("language.xml", 0).getString("language", null));
	}

	@Test
	public void aPhotoIsSearchedAndItsResultsCollectedAdoptedOrAskedAbout() throws Exception {
		// The camera shoots a page with a stored question and a system question on it.
		OcrPhotoActivity ocr = photograph("这句话哪里错了：He go to school every day.",
				"Choose the right word: She ___ (is / are) my sister.");
		ocr.findViewById(R.id.ocr_photo).performClick();
		ImgPreviewViewActivity full = Robolectric.buildActivity(ImgPreviewViewActivity.class,
				shadowOf(ocr).getNextStartedActivity()).setup().get();
		// The preview's info text is the image size as two numbers around an X, for example
		// "640X480".
		assertTrue(((TextView) full.findViewById(R.id.info)).getText().toString().matches("\\d+X\\d+"));

		// The result opens under the question bank's answers (see the next test).
		waitFor(() -> shadowOf(ocr).peekNextStartedActivity() != null);
		// The answers screen is started first and the result screen second, so the second
		// getNextStartedActivity below yields the result screen's intent.
		assertEquals(AnswerActivity.class.getName(), shadowOf(ocr).getNextStartedActivity().getComponent().getClassName());
		OcrResultFromMyQuestionActivity result = Robolectric.buildActivity(OcrResultFromMyQuestionActivity.class,
				shadowOf(ocr).getNextStartedActivity()).setup().get();
		// The result screen shows its questions in a popup window once loaded, so the test waits
		// for the popup to exist.
		waitFor(() -> shadowOf(app).getLatestPopupWindow() != null);
		View popup = shadowOf(app).getLatestPopupWindow().getContentView();
		ViewPager pager = (ViewPager) popup.findViewById(R.id.mViewPager);
		// One page for each question on the shot page: the stored one and the system one.
		assertEquals(2, pager.getAdapter().getCount());
		Button collect = (Button) popup.findViewById(R.id.mButtonCollect);
		collect.performClick();
		// Collecting goes through the server, so the button's selected state is awaited before the
		// server's set is checked.
		waitFor(() -> collect.isSelected());
		assertEquals(Set.of("q11"), server.collections.get("u10001"));
		collect.performClick();
		waitFor(() -> !collect.isSelected());
		// A second click removes the collection, leaving an empty set rather than none for u10001.
		assertTrue(server.collections.get("u10001").isEmpty());

		// On the second page: the system question is collected and adopted.
		pager.setCurrentItem(1);
		collect.performClick();
		waitFor(() -> collect.isSelected());
		// System questions are kept in sysCollections, apart from the stored questions'
		// collections.
		assertEquals(Set.of("s4"), server.sysCollections.get("u10001"));
		popup.findViewById(R.id.psearch_popup_adopt_answer).performClick();
		waitFor(() -> !popup.findViewById(R.id.psearch_popup_adopt_linearlayout).isShown());
		// Adopting hides the adopt row and writes the question id into the first photograph
		// record's adopted field.
		assertEquals("s4", server.photographRecords.get(0).adopted);

		popup.findViewById(R.id.psearch_popup_ask_xueba).performClick();
		Intent ask = shadowOf(result).getNextStartedActivity();
		assertEquals(QuestionActivity.class.getName(), ask.getComponent().getClassName());
		// Asking a classmate hands the question screen the record id and the record's image url,
		// so the new question can refer back to this search.
		assertEquals("p1", ask.getStringExtra("KEY_PHOTOGRAPH_RECORD_ID"));
		assertEquals(server.photographRecords.get(0).imgUrl, ask.getStringExtra("key_image_url"));
		// The ask button also closes the results popup.
		assertFalse(shadowOf(app).getLatestPopupWindow().isShowing());
	}

	@Test
	public void theQuestionBanksAnswersOpenOverTheResultPageByPageAndOneSolvesIt() throws Exception {
		OcrPhotoActivity ocr = photograph("Choose the right word: She ___ (is / are) my sister.",
				"一个物体的质量是 2kg，它受到的重力是多少？");
		// They open over the search's result, the top one first.
		waitFor(() -> shadowOf(ocr).peekNextStartedActivity() != null);
		AnswerActivity answers = Robolectric.buildActivity(AnswerActivity.class,
				shadowOf(ocr).getNextStartedActivity()).setup().get();
		// The second started intent is the result screen, which the answers screen was opened
		// over.
		assertEquals(OcrResultFromMyQuestionActivity.class.getName(),
				shadowOf(ocr).getNextStartedActivity().getComponent().getClassName());
		// The pager may not exist until the answers load, so both its presence and its two pages
		// are awaited.
		waitFor(() -> answers.findViewById(R.id.viewPager_eos_answer) != null
				&& ((ViewPager) answers.findViewById(R.id.viewPager_eos_answer)).getAdapter().getCount() == 2);
		StandInServer.PhotographRecord record = server.photographRecords.get(0);
		// The server stores the search's results in order, s2 then s4.
		assertEquals(List.of("s2", "s4"), record.results);
		ViewPager pager = (ViewPager) answers.findViewById(R.id.viewPager_eos_answer);
		pager.setCurrentItem(1, false);
		// idle(0) runs the tasks already due, so the page jumped to without animation is laid out
		// before its text is read.
		idle(0);
		assertEquals("is。主语 She 是第三人称单数。", ((FormulaView) pager.getChildAt(1)
				.findViewById(R.id.formulaView_view_sys_question_detail_analysis_content)).getContent());
		// Marking solved adopts the answer on the current page, s4.
		answers.findViewById(R.id.button_eos_answer_solved).performClick();
		// The server marks it before the app has its reply: wait for the app's side.
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("s4", record.adopted);
		assertEquals("采纳成功，经验 +5", ShadowToast.getTextOfLatestToast());
		// After adopting, the bottom bar with the solve button is gone.
		assertEquals(View.GONE, answers.findViewById(R.id.linearLayout_eos_answer_bottom).getVisibility());
	}

	@Test
	public void photoSearchesAnsweredLaterAreNotifiedAndTheShortcutOpensPhotoSearch() {
		// Guide "ka" is recorded as already shown before the tab screen opens.
		UserGuidePrefs.markShown("ka");
		// The config comes from the server's "playerConfig" JSON and is set before TabActivity
		// starts.
		AppSession.getInstance().setConfig(new Gson().fromJson(server.state.get("playerConfig"), Config.class));
		Robolectric.buildActivity(TabActivity.class).setup();
		NotificationManager manager = app.getSystemService(NotificationManager.class);
		// Opening the tab screen posts the shortcut bar under id 101020.
		Notification shortcut = shadowOf(manager).getNotification(101020);
		// contentView is a RemoteViews; applying it inflates a real view whose click can be
		// performed.
		View bar = shortcut.contentView.apply(app, null);
		bar.findViewById(R.id.mViewContent).performClick();
		assertEquals(OcrPhotoActivity.class.getName(),
				shadowOf(app).getNextStartedActivity().getComponent().getClassName());

		// One search finds its answer later, one finds none in time; each is told once.
		record("p1", "这句话哪里错了：He go to school every day.", 0);
		Notification found = poll(manager);
		assertEquals("你拍的题找到答案了", found.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		Intent open = shadowOf(found.contentIntent).getSavedIntent();
		assertEquals(OcrResultFromMyQuestionActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("p1", open.getStringExtra("KEY_PHOTOGRAPH_RECORD_ID"));
		// p2 is 31 minutes old and its text "zzqq" matches nothing; the next poll posts the
		// no-answer notice for it.
		record("p2", "zzqq", 31);
		assertEquals("你拍的题暂时没找到答案，可以问问同学",
				poll(manager).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		// A third poll posts nothing, because each record has already been told.
		assertNull(poll(manager));

		// With push turned off nothing is told; nor is the shortcut there once turned off.
		PreferenceStore.getInstance().putBoolean("notif_push", false);
		record("p3", "这句话哪里错了：He go to school every day.", 0);
		// With "notif_push" false, a fresh answer for p3 still posts no notification.
		assertNull(poll(manager));
		ShortCutActivity settings = Robolectric.buildActivity(ShortCutActivity.class).setup().get();
		settings.findViewById(R.id.checkBox_short_cut_notification).performClick();
		// Unticking the checkbox in the shortcut settings removes notification 101020.
		assertNull(shadowOf(manager).getNotification(101020));
	}

	/** Opens photo search, whose camera shoots a page with these lines. */
	private static OcrPhotoActivity photograph(String... lines) throws Exception {
		// Photo search starts CameraActivity as soon as it opens.
		OcrPhotoActivity ocr = Robolectric.buildActivity(OcrPhotoActivity.class).setup().get();
		Intent camera = shadowOf(ocr).getNextStartedActivity();
		assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
		// The rendered page is written to the file behind the OUTFILE uri that the camera intent
		// carries, where the activity expects the shot.
		Files.write(new File(((Uri) camera.getParcelableExtra("OUTFILE")).getPath()).toPath(), CameraTest.page(0, lines));
		// Returning RESULT_OK as though the camera finished starts the search on that file.
		shadowOf(ocr).receiveResult(camera, Activity.RESULT_OK, null);
		return ocr;
	}

	private void record(String id, String text, int minutesAgo) {
		// text goes between single quotes unchanged, so it must hold no single quote. The
		// multiplier is a long, so for minutesAgo 31 the time is now minus 1 860 000 ms.
		server.photographRecords.add(new Gson().fromJson("{id: '" + id + "', uId: 'u10001', text: '" + text
				+ "', waiting: true, time: " + (System.currentTimeMillis() - minutesAgo * 60000L) + "}",
				StandInServer.PhotographRecord.class));
	}

	/** The photo search notification after the next poll's answer, taken away before it. */
	private Notification poll(NotificationManager manager) {
		// Removing the old notification first means any notification found afterwards was posted
		// by this poll.
		RefreshManager.cancelNotification();
		Object before = RefreshManager.getInstance().photographCache.bean;
		RefreshManager.getInstance().startPolling();
		// The check is by reference: any new bean object ends the wait, even one equal to the old.
		waitFor(() -> RefreshManager.getInstance().photographCache.bean != before);
		// Null when this poll posted no photo search notification.
		return shadowOf(manager).getNotification(101019);
	}

	private static void idle(long millis) {
		// Runs every main looper task due within the next millis; idle(0) runs only those already
		// due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

}
