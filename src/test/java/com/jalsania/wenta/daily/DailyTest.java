/*
 * Runs the daily article screens in Robolectric against the server that CircleTest.startServer
 * brings up, whose data the expected titles, ids and counts depend on. The list, the detail pager,
 * the comments and the two recommendation screens are each built from an intent and checked by the
 * intents they start and the rows their adapters build. Adapter counts are written as items plus
 * extra non-item rows (three on the daily list, two on comments and recommendations).
 */
package com.jalsania.wenta.daily;

import static standin.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.education.b.tools.R;
import com.jalsania.wenta.circle.CircleTest;
import com.jalsania.wenta.daily.comment.DailyCommentActivity;
import com.jalsania.wenta.daily.detail.DailyDetailActivity;
import com.jalsania.wenta.daily.detail.dailypaperrecommend.DailyPaperRecommendActivity;
import com.jalsania.wenta.daily.detail.dailyrecommend.DailyRecommendActivity;
import com.jalsania.wenta.login.LoginActivity;
import com.jalsania.wenta.network.entity.DailyPaperRecommendListBean;
import com.jalsania.wenta.webview.DailyCordovaWebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;
import standin.TestApp;

/**
 * The daily articles: the list by day, an article paging to its neighbours, its comments, and a
 * category's recommendations.
 */
@RunWith(RobolectricTestRunner.class)
public class DailyTest {
	/**
	 * Started before and stopped after each test; only read through the app's requests here.
	 */
	private StandInServer server;

	@Before
	public void setUp() throws Exception {
		server = CircleTest.startServer();
	}

	@After
	public void tearDown() {
		TestApp.stop(server);
	}

	@Test
	public void listShowsDaysAndOpensArticlesPagesAndTheBanner() {
		DailyActivity daily = Robolectric.buildActivity(DailyActivity.class).setup().get();
		ListView list = (ListView) daily.findViewById(R.id.listView_daily);
		// Three days a page: articles 1-3 today, 4-5 yesterday, 6 the day before; the banner on top.
		waitFor(() -> list.getAdapter().getCount() == 6 + 3);
		// By the clicks below, position p holds article p−1, so position 2 is today's first
		// article and carries the date header.
		View today = list.getAdapter().getView(2, null, list);
		assertEquals(View.VISIBLE, today.findViewById(R.id.linearLayout_item_daily_normal_date).getVisibility());
		assertEquals("番茄工作法：25 分钟的专注", text(today, R.id.textView_item_daily_normal_title));
		list.getAdapter().getView(3, null, list).findViewById(R.id.relativeLayout_item_daily_normal).performClick();
		Intent detail = shadowOf(daily).getNextStartedActivity();
		assertEquals(DailyDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(2, detail.getIntExtra("key_daily_id", 0));
		// Article 3 has no picture; article 5 is a web page.
		list.getAdapter().getView(4, null, list).findViewById(R.id.relativeLayout_item_daily_normal).performClick();
		// Article 3 opens the detail screen with an empty url extra.
		assertEquals("", shadowOf(daily).getNextStartedActivity().getStringExtra("key_daily_url"));
		list.getAdapter().getView(6, null, list).findViewById(R.id.relativeLayout_item_daily_normal).performClick();
		Intent web = shadowOf(daily).getNextStartedActivity();
		assertEquals(DailyCordovaWebViewActivity.class.getName(), web.getComponent().getClassName());
		// A web article opens the web view by URL with its id appended and web caching turned on.
		assertTrue(web.getStringExtra("key_web_url").endsWith("/files/daily.html?&id=5"));
		assertTrue(web.getBooleanExtra("key_web_is_need_web_cache", false));

		// Loads the next page of days, adding one article to the seven-item count.
		daily.onLoadMore(null);
		waitFor(() -> list.getAdapter().getCount() == 7 + 3);
		// Position 1, clicked as a whole row, opens the category's recommended papers.
		list.getAdapter().getView(1, null, list).performClick();
		Intent papers = shadowOf(daily).getNextStartedActivity();
		assertEquals(DailyPaperRecommendActivity.class.getName(), papers.getComponent().getClassName());
		assertEquals("学习方法", papers.getStringExtra("key_daily_cate_name"));
	}

	@Test
	public void articlePagesToItsNeighboursAndOpensItsComments() {
		Intent intent = new Intent().putExtra("key_daily_id", 2).putExtra("key_web_title", "问他日报");
		DailyDetailActivity detail = Robolectric.buildActivity(DailyDetailActivity.class, intent).setup().get();
		// The comment button shows the article's count only after it has loaded, so "评论 0" marks
		// article 2 as ready.
		waitFor(() -> "评论 0".equals(((TextView) detail.findViewById(R.id.button_daily_detail_comment)).getText().toString()));
		assertEquals("科学趣闻", ((TextView) detail.findViewById(R.id.button_daily_detail_category)).getText().toString());
		ViewPager pager = (ViewPager) detail.findViewById(R.id.viewPager_daily_detail);
		// Lets the pager settle before it is paged.
		shadowOf(detail.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
		// The current article sits at pager index 1; moving to index 0 starts the neighbour
		// (article 1) and finishes this screen.
		pager.setCurrentItem(0);
		Intent previous = shadowOf(detail).getNextStartedActivity();
		assertEquals(1, previous.getIntExtra("key_daily_id", 0));
		assertTrue(detail.isFinishing());

		DailyDetailActivity first = Robolectric.buildActivity(DailyDetailActivity.class, previous).setup().get();
		waitFor(() -> "评论 2".equals(((TextView) first.findViewById(R.id.button_daily_detail_comment)).getText().toString()));
		ViewPager firstPager = (ViewPager) first.findViewById(R.id.viewPager_daily_detail);
		shadowOf(first.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
		// Article 1 is the newest, so paging back to index 0 finds no neighbour.
		firstPager.setCurrentItem(0);
		// Nothing comes before the newest: the page springs back.
		assertEquals(1, firstPager.getCurrentItem());
		// The comment button opens the comments for the article shown, here id 1.
		first.findViewById(R.id.button_daily_detail_comment).performClick();
		Intent comments = shadowOf(first).getNextStartedActivity();
		assertEquals(DailyCommentActivity.class.getName(), comments.getComponent().getClassName());
		assertEquals(1, comments.getIntExtra("key_daily_id", 0));
	}

	@Test
	public void commentsAreCappedSentAndLikedOnlyOnceAndNotOnesOwn() {
		DailyCommentActivity comments = Robolectric.buildActivity(DailyCommentActivity.class,
				new Intent().putExtra("key_daily_id", 1)).setup().get();
		ListView list = (ListView) comments.findViewById(R.id.listView_daily_comment);
		// Two comments plus two extra rows.
		waitFor(() -> list.getAdapter().getCount() == 2 + 2);
		// Logged out, a like asks for a login.
		like(list, 2);
		assertEquals(LoginActivity.class.getName(), shadowOf(comments).getNextStartedActivity().getComponent().getClassName());
		CircleTest.signIn();

		// 141 copies of one character; the field keeps 140 and shows a toast naming the limit.
		comments.commentEditText.setText(new String(new char[141]).replace('\0', '好'));
		assertEquals(140, comments.commentEditText.length());
		assertEquals(comments.getString(R.string.text_daily_comment_too_long, 140), ShadowToast.getTextOfLatestToast());
		comments.commentEditText.setText("说得对");
		comments.findViewById(R.id.button_daily_comment_send).performClick();
		// The new comment comes first, at position 1, and the count rises to three comments.
		waitFor(() -> list.getAdapter().getCount() == 3 + 2);
		assertEquals("说得对", text(list.getAdapter().getView(1, null, list), R.id.textView_item_daily_comment_content));

		// The signed-in user's own comment refuses the like; another's takes one like and refuses
		// the second.
		like(list, 1);
		assertEquals("不能赞自己的评论哦", ShadowToast.getTextOfLatestToast());
		like(list, 2);
		assertEquals("1", likeCount(list, 2));
		like(list, 2);
		assertEquals("你已赞过了哦", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void recommendationsReloadForAnotherCategoryFromTheFirstPage() {
		Intent intent = new Intent().putExtra("key_daily_cate_id", 1).putExtra("key_daily_cate_name", "学习方法");
		// Both recommendation screens share the list id and behaviour, so the same checks run on
		// each.
		for (Class<? extends android.app.Activity> screen : java.util.List.of(DailyPaperRecommendActivity.class,
				DailyRecommendActivity.class)) {
			android.app.Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
			ListView list = (ListView) activity.findViewById(R.id.listView_dialyPaperList);
			// Three papers in the first category plus two extra rows.
			waitFor(() -> list.getAdapter().getCount() == 3 + 2);
			assertEquals("番茄工作法：25 分钟的专注", ((DailyPaperRecommendListBean.DailyPaper) list.getItemAtPosition(1)).title);

			// A paper opens its article; the article's category comes back as result 100.
			list.performItemClick(null, 1, 0);
			Intent article = shadowOf(activity).getNextStartedActivityForResult().intent;
			assertEquals(1, article.getIntExtra("key_daily_id", 0));
			// Result code 100 carrying another category makes the screen reload from its first
			// page with that category: two papers and a new title.
			shadowOf(activity).receiveResult(article, 100,
					new Intent().putExtra("key_daily_cate_id", 2).putExtra("key_daily_cate_name", "名人故事"));
			waitFor(() -> list.getAdapter().getCount() == 2 + 2);
			assertEquals("名人故事", text(activity.getWindow().getDecorView(), R.id.textView_dialyPaperList_title));
			assertEquals("华罗庚的自学之路", ((DailyPaperRecommendListBean.DailyPaper) list.getItemAtPosition(1)).title);
		}
	}

	/**
	 * getView with no convertView builds a fresh row from the adapter's current data, so clicks
	 * and reads see the latest state.
	 */
	private static void like(ListView list, int position) {
		list.getAdapter().getView(position, null, list)
				.findViewById(R.id.relativeLayout_item_daily_comment_support_hotspot).performClick();
	}

	private static String likeCount(ListView list, int position) {
		return text(list.getAdapter().getView(position, null, list), R.id.textView_item_daily_comment_support);
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}
}
