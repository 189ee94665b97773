package com.jalsania.wenta.ranking;

import static com.jalsania.wenta.invite.InviteTest.startSignedIn;
import static standin.TestApp.waitFor;
import static com.jalsania.wenta.wendou.ItemsTest.popup;
import static com.jalsania.wenta.wendou.ItemsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.education.b.tools.R;
import com.jalsania.wenta.core.Core;
import com.jalsania.wenta.network.entity.TeacherInfo;
import com.jalsania.wenta.question.SelectQuestionTypeActivity;
import com.jalsania.wenta.question.TeacherInfoActivity;
import com.jalsania.wenta.question.teacherinfo.TeachersActivity;
import com.jalsania.wenta.roadoftalent.ExpertFragment;
import com.jalsania.wenta.roadoftalent.RoadOfTalentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.Set;

import standin.StandInServer;
import standin.TestApp;
import unnamed.ShareContainer;
import unnamed.UserManager;

/**
 * What the answers earn: the road of talent (this week's progress per level, past medals, the
 * countdown, the jump to the next goal, the share, a failed load retried, the screen made anew
 * on a turn) and the week's ranking (signed in and out); and the teachers online from the
 * question type screen.
 */
@RunWith(RobolectricTestRunner.class)
public class TalentRankingTest {
	/**
	 * One week in milliseconds: 7 × 24 × 60 × 60 × 1000 = 604,800,000. Answers dated 2 × WEEK ago
	 * fall in an earlier week, and WEEK + 60000 lands a minute into last week.
	 */
	private static final long WEEK = 7L * 24 * 60 * 60 * 1000;
	private StandInServer server;
	/**
	 * Stays null in tests that never call openTalent, so tearDown skips it. Each test runs on a
	 * new instance, so no controller carries over from an earlier test.
	 */
	private ActivityController<RoadOfTalentActivity> talent;

	@Before
	public void setUp() throws Exception {
		server = startSignedIn("13900000000");
		server.answers.clear();
	}

	@After
	public void tearDown() {
		// The countdown thread runs until the screen is destroyed.
		if (talent != null) {
			talent.pause().stop().destroy();
		}
		TestApp.stop(server);
	}

	/** n answers by uId, ago ms before now, the first adopted of them adopted, each with supporters. */
	private void answers(String uId, int n, int adopted, long ago, String... supporters) {
		// The first adopted answers of the n are marked adopted. With n = 10 and adopted = 3,
		// indexes 0 to 2 are adopted and 3 to 9 are not.
		for (int i = 0; i < n; i++) {
			StandInServer.Answer a = new StandInServer.Answer();
			a.qId = "q1";
			a.uId = uId;
			a.uName = "用户" + uId;
			a.adopted = i < adopted;
			// Set.of throws IllegalArgumentException on duplicate elements, so each supporter must
			// appear once. With no supporters the set is empty. Every answer in one call shares
			// the same immutable set.
			a.supporters = Set.of(supporters);
			// Each answer reads the clock on its own pass, so answers from one call can differ by
			// a few milliseconds. They still fall in the same week.
			a.time = System.currentTimeMillis() - ago;
			server.answers.add(a);
		}
	}

	private RoadOfTalentActivity openTalent() {
		// setup drives the screen through create, start and resume, so its load has already begun
		// when this returns.
		talent = Robolectric.buildActivity(RoadOfTalentActivity.class).setup();
		return talent.get();
	}

	@Test
	public void aStarSeesEachLevelFromTheWeeksAnswersAndSharesThePage() {
		// Four answers this week, one of them adopted, each with two supporters. The bronze page
		// below shows these as 4/10 answers and 1/3 adopted.
		answers("u1", 4, 1, 0, "u2", "u3");
		// Two weeks ago, a week of bronze: 10 answers, 3 adopted, 10 supports.
		answers("u1", 10, 3, 2 * WEEK, "u2");
		RoadOfTalentActivity road = openTalent();
		waitFor(() -> RoadOfTalentActivity.getStarInfo(road) != null);
		List<?> pages = RoadOfTalentActivity.getFragmentList(road);
		View star = ((ExpertFragment) pages.get(0)).getView();
		View bronze = ((ExpertFragment) pages.get(1)).getView();
		assertEquals("明星达人", text(star, R.id.textview_expert_title));
		assertEquals(View.VISIBLE, star.findViewById(R.id.content_2).getVisibility());
		assertEquals("铜牌达人", text(bronze, R.id.textview_expert_title));
		LinearLayout rows = (LinearLayout) bronze.findViewById(R.id.mLayoutRequireItems);
		assertEquals("4/10", text(rows.getChildAt(0), R.id.textView_progress_talent_requirement));
		assertEquals("1/3", text(rows.getChildAt(1), R.id.textView_progress_talent_requirement));
		assertEquals("已完成", text(rows.getChildAt(2), R.id.textView_progress_talent_requirement));
		// The one earned medal comes from the week two weeks back. It shows in the bronze count,
		// not in this week's progress.
		assertEquals("1", road.bronzeMedalView.getText().toString());
		// The countdown reaches the locked levels only.
		waitFor(() -> text(bronze, R.id.textview_expert_limit_time).startsWith("本周还剩"));
		assertEquals("", text(star, R.id.textview_expert_limit_time));

		// Tapping the title jumps to the next goal. With the star page at index 0, the bronze page
		// at index 1 is the one this user has not yet finished this week.
		road.findViewById(R.id.textView_talent_title).performClick();
		assertEquals(1, ((ViewPager) road.findViewById(R.id.viewPager_expert)).getCurrentItem());
		road.findViewById(R.id.imageButton_talent_share).performClick();
		Intent share = shadowOf(road).getNextStartedActivity();
		assertEquals(6, share.getIntExtra("SHARE_FROM", 0));
		assertTrue(((ShareContainer) share.getSerializableExtra("KEY_SHARE_DATA_CONTAINER")).get(0).getText().contains("铜牌达人"));
		// The shared picture must be taller than the visible content area, so the assertion checks
		// that the picture covers more than what is on screen.
		assertTrue(Core.getInstance().getShareImage().getHeight() > road.findViewById(R.id.relativelayout_talent_content).getHeight());
	}

	@Test
	public void aTurnedScreenShowsItsPagesFilledAgain() {
		openTalent();
		waitFor(() -> RoadOfTalentActivity.getStarInfo(talent.get()) != null);
		// A turn makes the screen anew over the pages the system kept.
		talent.recreate();
		RoadOfTalentActivity road = talent.get();
		waitFor(() -> RoadOfTalentActivity.getStarInfo(road) != null);
		View bronze = ((ExpertFragment) RoadOfTalentActivity.getFragmentList(road).get(1)).getView();
		// The kept bronze fragment's view must sit inside the new screen's pager, not the old
		// one's.
		assertSame(road.findViewById(R.id.viewPager_expert), bronze.getParent());
		assertEquals("铜牌达人", text(bronze, R.id.textview_expert_title));
		waitFor(() -> text(bronze, R.id.textview_expert_limit_time).startsWith("本周还剩"));
	}

	@Test
	public void aFailedTalentLoadShowsTheErrorViewWhoseTapAsksAgain() {
		String url = System.getProperty("wenta.server");
		// Port 1 on the loopback address normally refuses connections, so the first load fails and
		// the error view shows.
		System.setProperty("wenta.server", "http://127.0.0.1:1/");
		RoadOfTalentActivity road = openTalent();
		waitFor(() -> road.networkErrorView.getVisibility() == View.VISIBLE);
		// The address is put back before the tap. Otherwise the retry would fail again and the
		// star info would never arrive.
		System.setProperty("wenta.server", url);
		road.networkErrorView.performClick();
		// The tap hides the error view at once, before the second load has answered.
		assertEquals(View.GONE, road.networkErrorView.getVisibility());
		waitFor(() -> RoadOfTalentActivity.getStarInfo(road) != null);
		// Not a star: the title turns back to the star page.
		assertFalse(RoadOfTalentActivity.getStarInfo(road).isStar());
		((ViewPager) road.findViewById(R.id.viewPager_expert)).setCurrentItem(2);
		road.findViewById(R.id.textView_talent_title).performClick();
		// For a user who is not a star, the title tap goes back to page 0, even from page 2.
		assertEquals(0, ((ViewPager) road.findViewById(R.id.viewPager_expert)).getCurrentItem());
	}

	/** This week's scores 10, 8, 6, 4 (u1), 2; last week u1 alone. */
	private RankingActivity openRanking() {
		// This week's scores follow 10 − 2 × i: 10, 8, 6, 4 and 2. The fourth entry is u1, so its
		// own row shows rank 4.
		String[] uIds = { "u20001", "u20002", "u20003", "u1", "u20004" };
		for (int i = 0; i < uIds.length; i++) {
			answers(uIds[i], 10 - 2 * i, 0, 0);
		}
		// Three answers a week and a minute ago make u1 the only entry in last week's ranking,
		// hence "first last week" in its row.
		answers("u1", 3, 0, WEEK + 60000);
		RankingActivity ranking = Robolectric.buildActivity(RankingActivity.class).setup().get();
		// The adapter is set only once the ranking has loaded, so a non-null adapter means the
		// rows are ready.
		waitFor(() -> ((ListView) ranking.findViewById(R.id.rankingView_ranking)).getAdapter() != null);
		return ranking;
	}

	private static View row(RankingActivity ranking, int position) {
		ListView list = (ListView) ranking.findViewById(R.id.rankingView_ranking);
		// A null convertView makes the adapter build a new view on every call. Views from two
		// calls are never the same object.
		return list.getAdapter().getView(position, null, list);
	}

	@Test
	public void theRankingShowsTheTopThreeThenMyRowWithLastWeeksPlace() {
		RankingActivity ranking = openRanking();
		// Three rows: the top-three block, the signed-in user's row, and one more entry's row.
		assertEquals(3, ((ListView) ranking.findViewById(R.id.rankingView_ranking)).getAdapter().getCount());
		View first = row(ranking, 0).findViewById(R.id.linearLayout_ranking_top_1);
		assertEquals("用户u20001", text(first, R.id.textView_ranking_name));
		assertEquals("10分", text(first, R.id.textView_ranking_score));
		assertEquals("4", text(row(ranking, 1), R.id.textView_ranking_rank));
		assertEquals("上周第1名", text(row(ranking, 1), R.id.textView_ranking_last_rank));
		View other = row(ranking, 2);
		// Only the signed-in user's row shows last week's place. Other rows hide it.
		assertEquals(View.GONE, other.findViewById(R.id.textView_ranking_last_rank).getVisibility());

		// My place is shared as a picture; another's row is reported by a long press.
		ranking.findViewById(R.id.imageButton_ranking_share).performClick();
		// The share button starts a screen whose IMAGE_TO_SHARE extra is 1.
		assertEquals(1, shadowOf(ranking).getNextStartedActivity().getIntExtra("IMAGE_TO_SHARE", 0));
		// The row returned by row() is detached. Setting it as content attaches it to the screen
		// before it is long-pressed.
		ranking.setContentView(other);
		other.performLongClick();
		popup().findViewById(R.id.relativeLayout_alternative_menu_popup_positive).performClick();
		waitFor(() -> server.reports.size() == 1);
		// The report names the user of the long-pressed row, the fifth entry, with score 2.
		assertEquals("用户u20004", server.reports.get(0).get("id").getAsString());
	}

	@Test
	public void signedOutTheRankingHasNoPlaceOfMine() {
		// Sign-out happens before the ranking opens, so the screen loads in the signed-out state.
		UserManager.getInstance().setLoggedIn(false);
		RankingActivity ranking = openRanking();
		// Row 1 is no longer the user's own row, so no last week's place shows there.
		assertEquals(View.GONE, row(ranking, 1).findViewById(R.id.textView_ranking_last_rank).getVisibility());
		assertEquals(View.GONE, ranking.findViewById(R.id.imageButton_ranking_share).getVisibility());
	}

	@Test
	public void theQuestionTypeScreenLeadsToTheTeachersAndTheirPages() {
		SelectQuestionTypeActivity select = Robolectric.buildActivity(SelectQuestionTypeActivity.class).setup().get();
		View first = select.findViewById(R.id.teacherInfoView_select_question_type);
		// The first teacher's view is shown only after the teachers online have loaded.
		waitFor(first::isShown);
		assertEquals("王老师", text(first, R.id.textView_item_teacher_name));
		first.performClick();
		// The teacher page's back button is labelled with the question type screen's title string.
		assertEquals(select.getString(R.string.question_style),
				shadowOf(select).getNextStartedActivity().getStringExtra("KEY_TITLE_BUTTON_BACK_TEXT"));

		select.findViewById(R.id.textView_select_question_type_teacher_more).performClick();
		// The "more" link's intent is taken from the select screen and used to build the teachers
		// screen.
		TeachersActivity teachers = Robolectric.buildActivity(TeachersActivity.class,
				shadowOf(select).getNextStartedActivity()).setup().get();
		// The list holds three teachers. Row 0 is a header, so the teachers sit at positions 1 to
		// 3.
		assertEquals(3, teachers.teachers.size());
		// The header row opens nothing; the second teacher's row opens her page.
		teachers.listView.performItemClick(teachers.listView, 0, 0);
		// The header tap starts nothing, so no intent is queued.
		assertNull(shadowOf(teachers).getNextStartedActivity());
		teachers.listView.performItemClick(teachers.listView, 2, 2);
		Intent second = shadowOf(teachers).getNextStartedActivity();
		assertEquals("李老师", ((TeacherInfo) second.getSerializableExtra("teacherInfo")).name);
		TeacherInfoActivity info = Robolectric.buildActivity(TeacherInfoActivity.class, second).setup().get();
		// The teacher page fills its intro from the TeacherInfo that the row click put in the
		// intent.
		assertTrue(text(info.getWindow().getDecorView(), R.id.textView_teacher_info_intro_detail).startsWith("带过三届高三"));
	}
}
