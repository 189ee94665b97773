/*
 * Drives the home tab of TabActivity against the StandInServer's question list. It reads the
 * list's state through the QuestionListController of the MainFragment in the tab content. open
 * builds the activity and by default waits for a first page of ten questions with no refresh
 * running; ids, row and footer then read the controller's adapter and list. The server address
 * comes from the wenta.server system property: tests point it at a loopback port where loads fail,
 * then restore the saved address before loading again. page builds a QsUpBean from bare ids, to
 * feed the controller and the cache directly.
 */
package com.jalsania.wenta.main;

import static standin.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.education.b.tools.R;
import com.jalsania.wenta.answer.AnswerActivity;
import com.jalsania.wenta.answer.teacher.VIPAnswerActivity;
import com.jalsania.wenta.network.entity.QsUpBean;
import com.jalsania.wenta.network.entity.Question;
import com.jalsania.wenta.tab.TabActivity;
import com.jalsania.wenta.util.formulaanalysis.view.FormulaView;
import com.jalsania.wenta.webview.ShopCordovaWebViewActivty;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import standin.StandInServer;
import standin.TestApp;
import unnamed.BusEvent;
import unnamed.EventCenter;
import unnamed.CommonUtils;
import unnamed.DataStore;
import unnamed.PreferenceStore;
import unnamed.QuestionListController;

/**
 * The home tab as a user meets it in the tab screen, against the stand-in's 25 seeded questions
 * (three pages): the list and its rows, paging, refreshing, the error view, filtering, opening a
 * question and the shop banner.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
	/**
	 * Serves as both the DataStore key of the cached first page and the tag passed to
	 * dispatchQuestions for a refresh.
	 */
	private static final String REFRESH = "com.jalsania.network.refreshQuestion";
	private StandInServer server;
	private String serverUrl;
	private ActivityController<TabActivity> controller;
	private TabActivity tab;

	@Before
	public void setUp() throws Exception {
		server = TestApp.startLaunched();
		// Saved so that tests which swap in a failing address can restore the working one.
		serverUrl = System.getProperty("wenta.server");
	}

	@After
	public void tearDown() {
		TestApp.stop(server);
	}

	@Test
	public void cachedPageShowsFirstThenTheServersQuestionsWithTheirRows() {
		QsUpBean cached = page("cached");
		// Stored under REFRESH before the tab opens, this page is what the list shows before any
		// reply.
		DataStore.put(REFRESH, cached);
		// The first load fails: the cached page stays and no error view covers it.
		System.setProperty("wenta.server", "http://127.0.0.1:1/");
		open(false);
		waitFor(() -> ids().equals(List.of("cached")));
		// About 200 ms of real time with an idle after each pause gives the failed request time to
		// finish and deliver its result. Without this, the error-view check below could pass
		// before the failure arrived.
		for (int i = 0; i < 20; i++) {
			sleep();
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(View.GONE, tab.findViewById(R.id.relativeLayout_network_error).getVisibility());

		System.setProperty("wenta.server", serverUrl);
		tab.findViewById(R.id.imageButton_main_refresh).performClick();
		// Once the tap reaches the restored server, the list is replaced by the server's first
		// page of ten.
		waitFor(() -> ids().size() == 10);
		assertEquals(List.of("q1", "q2", "q3", "q4", "q5", "q6", "q7", "q8", "q9", "q10"), ids());

		View first = row(0);
		assertEquals("小明同学", text(first, R.id.textView_item_question_user_name));
		assertEquals("初一 数学", text(first, R.id.textView_item_question_subject));
		assertEquals("2回答", text(first, R.id.textView_item_question_answer_num));
		assertEquals("@学霸李雷", text(first, R.id.textView_at_list));
		// The publish time depends on the seeded data, so only its MM-dd HH:mm shape is checked.
		assertTrue(text(first, R.id.textView_item_question_publish_date).matches("\\d\\d-\\d\\d \\d\\d:\\d\\d"));
		assertEquals("已知 $\\frac{x^2}{2}=8$，求 x 的值。",
				((FormulaView) first.findViewById(R.id.textView_item_question_content)).getContent());
		assertShown(first, R.id.textView_item_question_wendou_num, true);
		assertEquals("5", text(first, R.id.textView_item_question_wendou_num));
		assertShown(first, R.id.mLetMeAnswerTextView, true);
		assertShown(first, R.id.frameLayout_item_question_content, false);
		// A picture, an adopted answer, a question to a teacher.
		assertShown(row(6), R.id.frameLayout_item_question_content, true);
		assertShown(row(3), R.id.textView_item_question_adopted_answer, true);
		assertShown(row(7), R.id.textView_item_question_teacher, true);
		assertShown(row(7), R.id.mLetMeAnswerTextView, false);
		// The data-saver mode hides the avatars.
		assertShown(row(0), R.id.frameLayout_item_question_user, true);
		// Rows built after this read the preference, so a fresh row 0 lacks the avatar frame it
		// had just above.
		PreferenceStore.getInstance().putInt("no_photo_mode", 1);
		assertShown(row(0), R.id.frameLayout_item_question_user, false);
	}

	@Test
	public void scrollingLoadsMoreUntilNoMoreAndThePageCacheKeepsThePageOne() {
		open();
		// Each load-more adds up to ten: 10 becomes 20, then 25, and the third scroll finds
		// nothing new.
		scrollToEnd();
		waitFor(() -> ids().size() == 20);
		scrollToEnd();
		waitFor(() -> ids().size() == 25);
		scrollToEnd();
		waitFor(() -> "没有更多问题了".equals(ShadowToast.getTextOfLatestToast()));
		// A set of the same size shows no question was appended twice.
		assertEquals(25, new HashSet<>(ids()).size());
		assertEquals("q25", ids().get(24));
		assertEquals("没有更多了", footer().getText().toString());
		// The cache under REFRESH still holds page one, starting with q1, after the later pages
		// were loaded.
		assertEquals("q1", DataStore.get(REFRESH, QsUpBean.class).value.qs.get(0).id);

		// A refresh starts from the first page again.
		tab.findViewById(R.id.imageButton_main_refresh).performClick();
		waitFor(() -> ids().size() == 10);
	}

	@Test
	public void aQuestionAskedElsewhereTopsTheListAtOnce() {
		open();
		addQuestion("asked");
		// Only this event is posted, with no refresh tap, yet the newly added question must come
		// first.
		EventCenter.getInstance().post(new BusEvent(4));
		waitFor(() -> !ids().isEmpty() && "asked".equals(ids().get(0)));
	}

	@Test
	public void backFromAnotherAppTheListRefreshes() {
		open();
		addQuestion("meanwhile");
		// Since Android 5.0 the running tasks are only the app's own; the app's process leaves the
		// foreground once its screen has paused.
		ActivityManager manager = (ActivityManager) tab.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.RunningTaskInfo own = new ActivityManager.RunningTaskInfo();
		own.topActivity = new ComponentName(tab.getPackageName(), TabActivity.class.getName());
		shadowOf(manager).setTasks(List.of(own));
		ActivityManager.RunningAppProcessInfo process = manager.getRunningAppProcesses().get(0);
		controller.pause();
		// Importance is lowered between pause and stop and raised again before restart, so the app
		// sees its process leave and then regain the foreground.
		process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
		controller.stop();
		process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
		controller.restart().resume();
		waitFor(() -> !ids().isEmpty() && "meanwhile".equals(ids().get(0)));
	}

	@Test
	public void aRefreshDropsRepeatsAndAnEmptyOneSaysSo() {
		open();
		// Dispatching a page with a repeated id must show each id once, in first-seen order.
		questions().dispatchQuestions(page("a", "b", "a"), REFRESH);
		waitFor(() -> ids().equals(List.of("a", "b")));
		// More appends only questions not shown yet; none new says there are no more.
		List<Question> shown = new ArrayList<>(page("a", "b").value.qs);
		// Of b, c and c, only c is new to shown, and it is added once: a, b, c.
		MainFragment.appendNewQuestions(tab, shown, page("b", "c", "c").value.qs, 0);
		assertEquals(List.of("a", "b", "c"), shown.stream().map(q -> q.id).toList());
		// A page with nothing new appends nothing and toasts that there are no more questions.
		MainFragment.appendNewQuestions(tab, shown, page("a").value.qs, 0);
		assertEquals("没有更多问题了", ShadowToast.getTextOfLatestToast());
		// An empty refresh page empties the list and toasts that nothing matches.
		questions().dispatchQuestions(page(), REFRESH);
		waitFor(() -> ids().isEmpty());
		assertEquals("没有符合条件的问题", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aFailedFirstLoadShowsTheErrorViewAndATapLoadsAgain() {
		System.setProperty("wenta.server", "http://127.0.0.1:1/");
		open(false);
		View error = tab.findViewById(R.id.relativeLayout_network_error);
		waitFor(() -> error.getVisibility() == View.VISIBLE);
		// While the error view covers the screen, the list itself is hidden.
		assertEquals(View.GONE, tab.findViewById(R.id.list).getVisibility());

		System.setProperty("wenta.server", serverUrl);
		error.performClick();
		waitFor(() -> ids().size() == 10);
		assertEquals(View.GONE, error.getVisibility());
		assertEquals(View.VISIBLE, tab.findViewById(R.id.list).getVisibility());
	}

	@Test
	public void theFilterNarrowsAndSortsTheListAndBackCancels() {
		open();
		View filterButton = tab.findViewById(R.id.button_main_filter);
		filterButton.performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		assertTrue(filterButton.isSelected());
		View content = popup.getContentView();
		// 初一 (after all grades), 数学 (after all courses), by reward.
		option(content, R.id.grid_question_filter_grade, 2).performClick();
		option(content, R.id.grid_question_filter_course, 2).performClick();
		option(content, R.id.grid_question_filter_sort_type, 1).performClick();
		content.findViewById(R.id.button_question_filter_confirm).performClick();
		// With grade, course and reward sort applied, only q23 and q1 match, with q23 first.
		waitFor(() -> !popup.isShowing() && ids().equals(List.of("q23", "q1")));
		assertEquals("初一 数学", ((TextView) tab.findViewById(R.id.textView_main_title)).getText().toString());
		assertFalse(filterButton.isSelected());

		// Another grade chosen, then a tap beside the popup: nothing changes.
		filterButton.performClick();
		PopupWindow again = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		option(again.getContentView(), R.id.grid_question_filter_grade, 0).performClick();
		// A tap on the area beside the choices closes the popup without applying the newly picked
		// grade.
		again.getContentView().findViewById(R.id.view_question_filter_popup_right).performClick();
		waitFor(() -> !again.isShowing());
		assertEquals("初一 数学", ((TextView) tab.findViewById(R.id.textView_main_title)).getText().toString());
		tab.findViewById(R.id.imageButton_main_refresh).performClick();
		// A refresh keeps the applied filter, so once it ends the same two questions remain.
		waitFor(() -> !questions().refreshing);
		assertEquals(List.of("q23", "q1"), ids());
	}

	@Test
	public void aRowOrLetMeAnswerOpensTheQuestionAndOfflineToasts() {
		open();
		ListView list = (ListView) tab.findViewById(R.id.list);
		// Item clicks count the header views, so positions are offset by them.
		int headers = list.getHeaderViewsCount();
		list.performItemClick(null, headers, 0);
		Intent answer = shadowOf(tab).getNextStartedActivity();
		assertEquals(AnswerActivity.class.getName(), answer.getComponent().getClassName());
		assertEquals("q1", answer.getStringExtra("KEY_QUESTION_ID"));
		assertEquals("u20001", answer.getStringExtra("KEY_USER_ID"));
		assertEquals("小明同学", answer.getStringExtra("KEY_QUESTION_USERNAME"));
		assertEquals(2, answer.getIntExtra("KEY_ANSWER_NUM", -1));
		assertEquals("首页", answer.getStringExtra("KEY_TITLE_BUTTON_BACK_TEXT"));

		// Position 7 is q8, the question to a teacher, which opens the VIP answer screen instead.
		list.performItemClick(null, headers + 7, 0);
		Intent vip = shadowOf(tab).getNextStartedActivity();
		assertEquals(VIPAnswerActivity.class.getName(), vip.getComponent().getClassName());
		assertEquals("q8", vip.getStringExtra("KEY_QUESTION_ID"));

		row(1).findViewById(R.id.mLetMeAnswerTextView).performClick();
		assertEquals("q2", shadowOf(tab).getNextStartedActivity().getStringExtra("KEY_QUESTION_ID"));

		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, a row click must start nothing and only toast.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		list.performItemClick(null, headers, 0);
		assertNull(shadowOf(tab).getNextStartedActivity());
		assertEquals("网络不给力，请检查网络设置", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theBannerShowsShopMessagesAfterItsDelayScrollsAndOpensTheStore() {
		// One second per message keeps the banner's run short enough to wait through.
		server.state.getAsJsonObject("shopScrollConfig").addProperty("durationPerMsg", 1);
		open();
		waitFor(CommonUtils::isShopScrollMsgReady);
		View banner = tab.findViewById(R.id.shop_scroll_view);
		assertEquals(View.GONE, banner.getVisibility());
		// The messages came with the first visit; the next visit shows them after the delay.
		controller.pause().resume();
		// Three seconds of looper time covers the delay before the banner appears.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(View.VISIBLE, banner.getVisibility());
		ViewGroup lines = (ViewGroup) banner.findViewById(R.id.layout_item_shop_msg_container);
		assertEquals(3, lines.getChildCount());
		String line = text(lines.getChildAt(0), R.id.textView_item_shop_scroll_msg);
		assertTrue(line, line.matches(".*(刚在商城换到了|用问豆兑换了).*"));
		assertEquals(1, PreferenceStore.getInstance().getInt("KEY_SHOP_SCROLL_MSG_TIMES", 0));

		lines.performClick();
		assertEquals(ShopCordovaWebViewActivty.class.getName(),
				shadowOf(tab).getNextStartedActivity().getComponent().getClassName());
		// Opening the store records the version code at entry, which is 1 here.
		assertEquals(1, PreferenceStore.getInstance().getInt("VERSION_CODE_WHEN_ENTER_STORE", 0));
		// A line a second, then the banner goes.
		waitFor(() -> banner.getVisibility() == View.GONE);
	}

	private void open() {
		open(true);
	}

	/** A question asked meanwhile, newest in the stand-in's list. */
	private void addQuestion(String id) {
		StandInServer.Question asked = new StandInServer.Question();
		asked.id = id;
		asked.uId = "u10001";
		asked.uName = "小明";
		asked.content = "新问题";
		asked.time = System.currentTimeMillis();
		// Inserted at index 0 so it is the newest question the server returns.
		server.questions.add(0, asked);
	}

	private void open(boolean waitForPage) {
		controller = Robolectric.buildActivity(TabActivity.class).setup();
		tab = controller.get();
		if (waitForPage) {
			// Waiting for refreshing to end as well as ten ids keeps a load still in flight from
			// changing the list under the test.
			waitFor(() -> ids().size() == 10 && !questions().refreshing);
		}
	}

	private QuestionListController questions() {
		return MainFragment.getQuestionController(
				(MainFragment) tab.getSupportFragmentManager().findFragmentById(R.id.tab_content));
	}

	private List<String> ids() {
		List<String> ids = new ArrayList<>();
		// The controller's adapter holds only questions, so index i here is the question's place
		// without any header offset.
		for (int i = 0; i < questions().adapter.getCount(); i++) {
			ids.add(((Question) questions().adapter.getItem(i)).id);
		}
		return ids;
	}

	private View row(int position) {
		return questions().adapter.getView(position, null, (ViewGroup) tab.findViewById(R.id.list));
	}

	private TextView footer() {
		return (TextView) com.jalsania.wenta.util.widget.DSRefreshListView.getFooterTextView(questions().listView);
	}

	private void scrollToEnd() {
		ListView list = (ListView) tab.findViewById(R.id.list);
		// Selecting the second-to-last position brings the list's end into view, which is the cue
		// to load more. 50 ms of looper time lets the resulting callbacks run.
		list.setSelection(list.getCount() - 2);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
	}

	private static View option(View content, int row, int index) {
		// Options are the filter grid's children in order, so index 0 is the first choice of that
		// row.
		return ((ViewGroup) content.findViewById(row)).getChildAt(index);
	}

	/**
	 * Each question has only an id, owner u1 and its id as content. With no ids the page is empty.
	 */
	private static QsUpBean page(String... ids) {
		QsUpBean bean = new QsUpBean();
		bean.value = new QsUpBean.Value();
		bean.value.qs = new ArrayList<>();
		for (String id : ids) {
			Question question = new Question();
			question.id = id;
			question.uId = "u1";
			question.content = id;
			bean.value.qs.add(question);
		}
		return bean;
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	private static void assertShown(View row, int id, boolean shown) {
		assertEquals(shown ? View.VISIBLE : View.GONE, row.findViewById(id).getVisibility());
	}

	private static void sleep() {
		try {
			// A real sleep, unlike idling the looper, lets work outside the main looper progress
			// between idles.
			Thread.sleep(10);
		} catch (InterruptedException e) {
			// An interruption fails the test instead of being swallowed.
			throw new AssertionError(e);
		}
	}

}
