package com.jalsania.wenta.wendou;

import static com.jalsania.wenta.invite.InviteTest.startSignedIn;
import static com.jalsania.wenta.invite.InviteTest.toast;
import static standin.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.education.b.tools.R;
import com.google.gson.JsonObject;
import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.login.LoginActivity;
import com.jalsania.wenta.main.MainFragment;
import com.jalsania.wenta.network.entity.Question;
import com.jalsania.wenta.network.entity.User;
import com.jalsania.wenta.setting.detail.FeedBackActivity;
import com.jalsania.wenta.tab.TabActivity;
import com.jalsania.wenta.webview.ShopCordovaWebViewActivty;
import com.jalsania.wenta.wendou.purchase.PurchaseSuperCardView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

import standin.StandInServer;
import standin.TestApp;
import unnamed.BusEvent;
import unnamed.EventCenter;
import unnamed.NetworkRequests;
import unnamed.PreferenceStore;
import unnamed.QuestionListController;
import unnamed.ShareContainer;
import unnamed.UserGuidePrefs;
import unnamed.UserManager;

/**
 * My items from the store page: a bubble chosen, the real things, super cards bought with wendou
 * until the balance is short; and a super card used up collecting from the home list.
 */
@RunWith(RobolectricTestRunner.class)
public class ItemsTest {
	private StandInServer server;
	private JsonObject me;

	@Before
	public void setUp() throws Exception {
		server = startSignedIn("13900000000");
		me = server.users.get(0);
		// The purchase test relies on this: at 10 wendou per card, 25 buys two cards and leaves 5.
		me.addProperty("wendou", 25);
		UserManager.getInstance().getUser().wendou = 25;
	}

	@After
	public void tearDown() {
		TestApp.stop(server);
	}

	/** The store's "my items": signed out it asks for a login, signed in it opens the items. */
	private MyItemsActivity openFromStore() {
		ShopCordovaWebViewActivty store = Robolectric.buildActivity(ShopCordovaWebViewActivty.class,
				new Intent().putExtra("key_web_url", "files/store.html")).setup().get();
		// Signed out, the same button must start LoginActivity and show a toast. Signed in, it
		// starts MyItemsActivity, which is built from that started intent.
		UserManager.getInstance().setLoggedIn(false);
		store.findViewById(R.id.button_web_my_items).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(store).getNextStartedActivity().getComponent().getClassName());
		assertEquals(store.getString(R.string.login_to_exprience), toast());
		UserManager.getInstance().setLoggedIn(true);
		store.findViewById(R.id.button_web_my_items).performClick();
		MyItemsActivity items = Robolectric.buildActivity(MyItemsActivity.class,
				shadowOf(store).getNextStartedActivity()).setup().get();
		// Waits for the two cells loaded from the server: the super card and one bubble.
		waitFor(() -> cells(items).size() == 2);
		return items;
	}

	/** The virtual items' cells: the super card, then the bubbles. */
	private static List<View> cells(MyItemsActivity items) {
		List<View> cells = new ArrayList<>();
		ListView list = (ListView) items.findViewById(R.id.listView_my_items);
		for (int row = 0; row < list.getAdapter().getCount(); row++) {
			// getView with a null convertView builds a new row for each call instead of reading
			// on-screen children, so clicks on these views run their listeners without a laid-out
			// list.
			GridView grid = (GridView) list.getAdapter().getView(row, null, list).findViewById(R.id.gridView_my_items_container);
			for (int i = 0; i < grid.getAdapter().getCount(); i++) {
				cells.add(grid.getAdapter().getView(i, null, grid));
			}
		}
		return cells;
	}

	public static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** The content of the popup last shown. */
	public static View popup() {
		// Always the most recent popup window, so after a click that opens another popup it
		// returns the new one.
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
	}

	@Test
	public void aBubbleIsChosenAndTheRealThingsListWithTheirDetail() {
		List<Object> events = new ArrayList<>();
		// Records each BusEvent's code so the test can check that choosing the bubble posted code
		// 3.
		Observer observer = (o, event) -> events.add(((BusEvent) event).code);
		EventCenter.register(observer);
		// Raised so that the buy below succeeds.
		me.addProperty("wendou", 300);
		// What the store page buys: the notebook.
		NetworkRequests.buyItem(new XNetTag("buy"), 201, 1, null);
		waitFor(() -> me.has("realItems"));
		MyItemsActivity items = openFromStore();
		View bubble = cells(items).get(1);
		assertEquals("经典气泡", text(bubble, R.id.textView_my_items_name));
		bubble.performClick();
		popup().findViewById(R.id.myItemsBubbleView_item_detail_use).performClick();
		// Waits on the local user first, then checks that the server stored the same bubble.
		waitFor(() -> UserManager.getInstance().getUser().qiPaoId == 1);
		assertEquals(1, me.get("qiPaoId").getAsInt());
		assertEquals(items.getString(R.string.text_set_success), toast());
		assertTrue(events.contains(3));
		EventCenter.unregister(observer);
		// A bubble not owned is refused.
		me.getAsJsonArray("bubbles").remove(0);
		popup().findViewById(R.id.myItemsBubbleView_item_detail_use).performClick();
		waitFor(() -> "还没有这个气泡".equals(toast()));

		// The real items are in the pager's second page.
		ListView list = (ListView) ((ViewPager) items.findViewById(R.id.viewPager_swipe_tab)).getChildAt(1)
				.findViewById(R.id.listView_my_items);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("待发货", text(row, R.id.textView_real_item_state));
		row.findViewById(R.id.textView_real_item_share).performClick();
		assertTrue(((ShareContainer) shadowOf(items).getNextStartedActivity().getSerializableExtra(
				"KEY_SHARE_DATA_CONTAINER")).get(0).getText().contains("问他定制笔记本"));
		// A click on the row opens a popup whose feedback entry starts FeedBackActivity.
		row.performClick();
		popup().findViewById(R.id.textView_buy_item_feedback).performClick();
		assertEquals(FeedBackActivity.class.getName(), shadowOf(items).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void superCardsAreBoughtWithWendouUntilTheBalanceIsShort() {
		MyItemsActivity items = openFromStore();
		View card = cells(items).get(0);
		// No super cards at first.
		assertEquals("×0", text(card, R.id.textView_my_items_count));
		card.performClick();
		View detail = popup();
		detail.findViewById(R.id.button_item_detail_buy).performClick();
		PurchaseSuperCardView purchase = (PurchaseSuperCardView) popup();
		// Each buy disables the button and shows the buying label until the reply re-enables it.
		// The balance then reads 15, then 5.
		for (int bought = 1; bought <= 2; bought++) {
			purchase.buyButton.performClick();
			assertFalse(purchase.buyButton.isEnabled());
			assertEquals(items.getString(R.string.wendou_store_buying), purchase.buyButton.getText().toString());
			waitFor(purchase.buyButton::isEnabled);
			assertEquals("已有 " + bought + " 张 · 我的问豆 " + (25 - 10 * bought), text(purchase, R.id.textView_buy_item_count));
		}
		// 5 wendou left: refused, nothing taken, and the button works again.
		purchase.buyButton.performClick();
		waitFor(purchase.buyButton::isEnabled);
		assertEquals("问豆不够了，还差5个", toast());
		assertEquals(items.getString(R.string.text_buy_item_buy), purchase.buyButton.getText().toString());
		// The refused buy leaves the server balance and card count unchanged.
		assertEquals(5, me.get("wendou").getAsInt());
		assertEquals(2, me.get("superCards").getAsInt());
		// Close tells the detail, which shows the cards now held.
		purchase.findViewById(R.id.button_buy_item_close).performClick();
		// Closing detaches the purchase view, and the detail popup updates to the two cards held.
		assertFalse(purchase.isAttachedToWindow());
		assertEquals("×2", text(detail, R.id.textView_my_items_count));
	}

	@Test
	public void aLongPressOnTheHomeListCollectsWithASuperCardWhileOneIsLeft() throws Exception {
		// resetSingletons clears UserManager, so the user is kept and restored afterwards along
		// with the login flag and session.
		User user = UserManager.getInstance().getUser();
		TestApp.resetSingletons();
		UserManager.getInstance().setUser(user);
		UserManager.getInstance().setLoggedIn(true);
		PreferenceStore.getInstance().putString("KEY_SESSION", "s1");
		// Marked as shown so the first-run guide does not open over the tab screen.
		UserGuidePrefs.markShown("ka");
		// Exactly one card, enough for one collect.
		me.addProperty("superCards", 1);
		TabActivity tab = Robolectric.buildActivity(TabActivity.class).setup().get();
		QuestionListController questions = MainFragment.getQuestionController(
				(MainFragment) tab.getSupportFragmentManager().findFragmentById(R.id.tab_content));
		// Waits until the first page of ten questions has loaded.
		waitFor(() -> questions.adapter.getCount() == 10);
		Question first = (Question) questions.adapter.getItem(0);
		assertEquals(tab.getString(R.string.text_collect), collect(questions, 0));
		waitFor(() -> first.hasMarked);
		assertTrue(server.collections.get("u1").contains(first.id));
		assertEquals(0, me.get("superCards").getAsInt());
		// No card left: the next question is refused; dropping the first needs none.
		collect(questions, 1);
		waitFor(() -> toast().startsWith("超级卡用完了"));
		assertEquals(1, server.collections.get("u1").size());
		// The first question now offers cancel, and dropping it needs no card.
		assertEquals(tab.getString(R.string.text_collect_cancel), collect(questions, 0));
		waitFor(() -> !first.hasMarked);
		assertTrue(server.collections.get("u1").isEmpty());
	}

	/** Long-presses the question's row and picks collect in the sheet; returns the choice's label. */
	private static String collect(QuestionListController questions, int index) {
		ListView list = questions.listView;
		// The list's positions count header views first, so the question index is shifted past
		// them.
		int position = index + list.getHeaderViewsCount();
		// Calls the long-press listener directly with a new row view and an id of 0.
		list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(position, null, list), position, 0);
		String label = text(popup(), R.id.textView_super_card_popup_collect);
		popup().findViewById(R.id.relativeLayout_super_card_popup_collect).performClick();
		return label;
	}
}
