package com.jalsania.wenta.circle.detail;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.education.b.tools.R;
import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.BaseActivity;
import com.jalsania.wenta.circle.CircleItemView;
import com.jalsania.wenta.network.entity.CircleComment;
import com.jalsania.wenta.network.entity.CircleTopic;
import com.jalsania.wenta.util.widget.DSRefreshListView;
import com.jalsania.wenta.util.widget.DSRefreshListViewWithRandom;

import java.util.ArrayList;
import java.util.List;

import unnamed.CircleCommentAdapter;
import unnamed.CircleDetailClickListener;
import unnamed.CircleDetailItemClickListener;
import unnamed.CircleDetailLoadCallback;
import unnamed.CircleDetailSendHelper;
import unnamed.CircleFloorPopup;
import unnamed.CircleListCallback;
import unnamed.CircleListItem;
import unnamed.CircleMenuPopup;
import unnamed.CircleNoCommentAdapter;
import unnamed.CommonUtils;
import unnamed.ConfirmDialog;
import unnamed.DeleteMenuItem;
import unnamed.DialogButtonListener;
import unnamed.JumpFloorMenuItem;
import unnamed.MenuItem;
import unnamed.NetworkListener;
import unnamed.NetworkRequests;
import unnamed.OnlyAuthorMenuItem;
import unnamed.ReplyFloorCallback;
import unnamed.ReportMenuItem;
import unnamed.RequestCallback;
import unnamed.ShareMenuItem;
import unnamed.UserManager;
import unnamed.XNetResponse;

/**
 * A circle topic with its floors, 10 a page. Extras: key_circle_id (the topic), key_back_button_text,
 * key_share_source (where it was opened from, for the share count; -1 none). The menu shows only
 * the author's floors, jumps to a floor, shares, reports, and deletes one's own topic; a tap on a
 * floor replies to it, and a floor's quote shows the floor it replies to. The menu items and
 * callbacks reach the screen's state through the static accessors.
 */
public class CircleDetailActivity extends BaseActivity implements CircleDetailItemClickListener, CircleListCallback,
		NetworkListener, View.OnClickListener {
	private static final int PAGE_SIZE = 10;

	private String topicId;
	private CircleTopic topic;
	private int shareSource;
	/** The highest floor there is. */
	private int maxFloor;
	/** The floor asked for by a jump; 0 when the page was not asked for by floor. */
	private int jumpFloor;
	/** 0 every floor, 1 only the author's. */
	private int viewMode;
	/** The floor the shown page starts from. */
	private int firstFloor = 1;
	/** How many floors the last request asked for: a page more than those already shown. */
	private int askedFloors = PAGE_SIZE;
	/** The floor replied to, or -1 for the topic. */
	private long replyToId = -1;

	private View rootView;
	private TextView titleView;
	private CircleItemView headerView;
	private View replyBarView;
	private View errorView;
	private DSRefreshListViewWithRandom listView;
	private final List<CircleListItem> items = new ArrayList<CircleListItem>();
	private CircleCommentAdapter adapter;
	private CircleNoCommentAdapter noCommentAdapter;
	private CircleMenuPopup menuPopup;
	private ConfirmDialog deleteDialog;
	private CircleFloorPopup floorPopup;
	private CircleReplyBar replyBar;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_circle_detail);
		topicId = getIntent().getStringExtra("key_circle_id");
		shareSource = getIntent().getIntExtra("key_share_source", -1);

		rootView = findViewById(R.id.relativeLayout_circle_detail);
		titleView = (TextView) findViewById(R.id.textView_circle_detail_title);
		Button backButton = (Button) findViewById(R.id.button_circle_detail_back);
		if (getIntent().hasExtra("key_back_button_text")) {
			backButton.setText(getIntent().getStringExtra("key_back_button_text"));
		}
		CircleDetailClickListener clickListener = new CircleDetailClickListener(this);
		backButton.setOnClickListener(clickListener);
		findViewById(R.id.imageButton_circle_detail_title_more).setOnClickListener(clickListener);
		errorView = findViewById(R.id.textView_circle_detail_error);

		listView = (DSRefreshListViewWithRandom) findViewById(R.id.listView_circle_detail);
		headerView = new CircleItemView(this);
		headerView.setVisibility(View.GONE);
		listView.addHeaderView(headerView, null, false);
		adapter = new CircleCommentAdapter(this, items, this, this);
		noCommentAdapter = new CircleNoCommentAdapter(this);
		listView.setAdapter(noCommentAdapter);
		listView.setRefreshListener(this);

		replyBarView = findViewById(R.id.linearLayout_circle_detail_reply_bar);
		replyBar = new CircleReplyBar((EditText) findViewById(R.id.editText_circle_detail_reply),
				(TextView) findViewById(R.id.textView_circle_detail_reply_target));
		findViewById(R.id.button_circle_detail_send).setOnClickListener(this);
		deleteDialog = new ConfirmDialog(this, new DeleteTopicListener(), R.string.text_circle_delete_confirm);

		listView.refresh();
	}

	// ---- the list

	@Override
	public void onRefresh(DSRefreshListView list) {
		jumpFloor = 0;
		askedFloors = PAGE_SIZE;
		NetworkRequests.getCircleDetail(new XNetTag(), new CircleDetailLoadCallback(this, true, 1), topicId, 1,
				PAGE_SIZE, viewMode);
	}

	/** The next page: the shown floors are asked for again with 10 more. */
	@Override
	public void onLoadMore(DSRefreshListView list) {
		requestComments(this, shownFloors() + PAGE_SIZE, firstFloor);
	}

	/** The floors in the list (rows of type 0; the tag leading back to the first is not one). */
	private int shownFloors() {
		int shown = 0;
		for (CircleListItem item : items) {
			shown += item.getType() == 0 ? 1 : 0;
		}
		return shown;
	}

	/** size floors from the floor given, in the current view mode. */
	public static void requestComments(CircleDetailActivity a, int size, int floor) {
		a.jumpFloor = 0;
		a.askedFloors = size;
		NetworkRequests.getCircleDetail(new XNetTag(), new CircleDetailLoadCallback(a, false, floor), a.topicId, floor,
				size, a.viewMode);
	}

	/** The page starting at the floor; a floor that is not there is told and the page kept. */
	public static void jumpToFloor(CircleDetailActivity a, int floor) {
		a.jumpFloor = floor;
		a.askedFloors = PAGE_SIZE;
		NetworkRequests.getCircleDetail(new XNetTag(), new CircleDetailLoadCallback(a, false, floor), a.topicId, floor,
				PAGE_SIZE, a.viewMode);
	}

	/** Applied after a jump: floors start past the first, so a tag above them leads back to it. */
	public static void onFirstFloorMissing(CircleDetailActivity a) {
		a.items.add(0, new CircleListItem() {
			@Override
			public int getType() {
				return 1;
			}
		});
	}

	@Override
	public void onHeaderTagClick() {
		requestComments(this, PAGE_SIZE, 1);
	}

	/** The topic's title line tells the view mode. */
	public static void refreshState(CircleDetailActivity a) {
		a.titleView.setText(a.viewMode == 1 ? R.string.only_look_this_author : R.string.text_circle_detail_title);
	}

	/** The floors, or the no-comment row when there are none. */
	public static void refreshLayout(CircleDetailActivity a) {
		BaseAdapter wanted = a.items.isEmpty() ? a.noCommentAdapter : a.adapter;
		if (a.listView.getAdapter() == null || unwrap(a) != wanted) {
			a.listView.setAdapter(wanted);
		}
	}

	private static Object unwrap(CircleDetailActivity a) {
		return ((android.widget.HeaderViewListAdapter) a.listView.getAdapter()).getWrappedAdapter();
	}

	public static void stopRefreshing(CircleDetailActivity a) {
		a.listView.onRefreshComplete();
	}

	public static void resetComments(CircleDetailActivity a) {
		a.items.clear();
	}

	/**
	 * Adds the page's floors (the page starts at its first floor) and returns how many came in the
	 * last PAGE_SIZE asked for, the floors before those being shown already: a full page means more
	 * may follow.
	 */
	public static int addComments(CircleDetailActivity a, List<CircleComment> comments) {
		a.firstFloor = comments.isEmpty() ? 1 : comments.get(0).floorNum;
		a.items.addAll(comments);
		return comments.size() - (a.askedFloors - PAGE_SIZE);
	}

	public static void setCommentCount(CircleDetailActivity a, int count) {
		if (a.topic != null) {
			a.topic.commentCount = count;
			a.headerView.setContent(a.topic);
		}
	}

	// ---- the topic and its menu

	public static void setTopic(CircleDetailActivity a, CircleTopic topic) {
		a.topic = topic;
	}

	public static CircleTopic getTopic(CircleDetailActivity a) {
		return a.topic;
	}

	/** Shows the topic and makes its menu: delete is only for the author. */
	public static void showTopic(CircleDetailActivity a, CircleTopic topic) {
		if (topic == null) {
			return;
		}
		a.headerView.setContent(topic);
		List<MenuItem> menu = new ArrayList<MenuItem>();
		menu.add(new OnlyAuthorMenuItem(a));
		menu.add(new JumpFloorMenuItem(a));
		menu.add(new ShareMenuItem(a));
		menu.add(new ReportMenuItem(a));
		if (isMine(a, topic)) {
			menu.add(new DeleteMenuItem(a));
		}
		a.menuPopup = new CircleMenuPopup(a, menu, false);
	}

	private static boolean isMine(CircleDetailActivity a, CircleTopic topic) {
		return UserManager.getInstance().isLoggedIn() && topic.uInfo != null
				&& TextUtils.equals(topic.uInfo.uId, UserManager.getInstance().getUser().uId);
	}

	public static String getTopicId(CircleDetailActivity a) {
		return a.topicId;
	}

	public static int getShareSource(CircleDetailActivity a) {
		return a.shareSource;
	}

	public static CircleMenuPopup getMenuPopup(CircleDetailActivity a) {
		if (a.menuPopup == null) {
			a.menuPopup = new CircleMenuPopup(a, new ArrayList<MenuItem>(), false);
		}
		return a.menuPopup;
	}

	public static ConfirmDialog getDeleteDialog(CircleDetailActivity a) {
		return a.deleteDialog;
	}

	/** Deleting the topic: only its author can, and the screen closes after. */
	private final class DeleteTopicListener implements DialogButtonListener {
		@Override
		public void onButtonLeft() {
			deleteDialog.dialog.dismiss();
			NetworkRequests.deleteCircleTopic(new XNetTag(), new RequestCallback() {
				@Override
				public void onSuccess(XNetTag tag, String body, XNetResponse response) {
					Toast.makeText(CircleDetailActivity.this, R.string.text_circle_deleted, Toast.LENGTH_SHORT).show();
					setResult(RESULT_OK);
					finish();
				}

				@Override
				public void onFailure(XNetTag tag, Throwable error) {
					Toast.makeText(CircleDetailActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
				}
			}, topicId);
		}

		@Override
		public void onButtonRight() {
			deleteDialog.dialog.dismiss();
		}
	}

	// ---- floors, modes and views the callbacks and menu items use

	public static void setMaxFloor(CircleDetailActivity a, int floor) {
		a.maxFloor = floor;
	}

	public static int getMaxFloor(CircleDetailActivity a) {
		return a.maxFloor;
	}

	public static int getJumpFloor(CircleDetailActivity a) {
		return a.jumpFloor;
	}

	public static int getViewMode(CircleDetailActivity a) {
		return a.viewMode;
	}

	public static void setViewMode(CircleDetailActivity a, int mode) {
		a.viewMode = mode;
	}

	/** The page of floors shown; -1 when only the author's floors show, which are not paged by floor. */
	public static int getPageIndex(CircleDetailActivity a) {
		return a.viewMode == 1 ? -1 : (a.firstFloor - 1) / PAGE_SIZE;
	}

	public static View getAnchorView(CircleDetailActivity a) {
		return a.rootView;
	}

	public static View getHeaderView(CircleDetailActivity a) {
		return a.headerView;
	}

	public static View getReplyBarView(CircleDetailActivity a) {
		return a.replyBarView;
	}

	public static View getErrorView(CircleDetailActivity a) {
		return a.errorView;
	}

	public static DSRefreshListViewWithRandom getListView(CircleDetailActivity a) {
		return a.listView;
	}

	public static CircleCommentAdapter getAdapter(CircleDetailActivity a) {
		return a.adapter;
	}

	// ---- quotes and replies

	@Override
	public void onQuoteClick(String quotedCmmId) {
		NetworkRequests.getCircleComment(new XNetTag(), new ReplyFloorCallback(this), quotedCmmId);
	}

	/** The quoted floor in a popup over the screen. */
	public static void showReplyComment(CircleDetailActivity a, CircleComment comment) {
		if (a.floorPopup == null) {
			a.floorPopup = new CircleFloorPopup(a);
		}
		a.floorPopup.titleView.setText(a.getString(R.string.text_circle_floor_title, comment.floorNum,
				comment.uInfo == null ? "" : comment.uInfo.uName));
		a.floorPopup.contentText.setText(comment.content);
		if (TextUtils.isEmpty(comment.imgUrl)) {
			a.floorPopup.imageContainer.setVisibility(View.GONE);
		} else {
			a.floorPopup.imageContainer.setVisibility(View.VISIBLE);
			a.floorPopup.floorImageLoader.load(comment.imgUrl, a.floorPopup.imageView);
		}
		a.floorPopup.popupWindow.showAtLocation(a.rootView, android.view.Gravity.CENTER, 0, 0);
	}

	/** A tap on a floor replies to it. */
	@Override
	public void onCommentClick(CircleComment comment) {
		replyToId = Long.parseLong(comment.id);
		replyBar.setTarget(comment);
	}

	/** A long press copies the floor's text. */
	@Override
	public void onCommentLongClick(CircleComment comment, View view) {
		((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE))
				.setPrimaryClip(ClipData.newPlainText("circle", comment.content));
		Toast.makeText(this, R.string.copy_text_success, Toast.LENGTH_SHORT).show();
	}

	/** The send button: the reply goes to the floor chosen, or to the topic. */
	@Override
	public void onClick(View view) {
		if (!UserManager.getInstance().isLoggedIn()) {
			CommonUtils.openLogin(-1, this);
			return;
		}
		String content = replyBar.input.getText().toString().trim();
		if (content.isEmpty()) {
			return;
		}
		NetworkRequests.replyCircle(new XNetTag(), new RequestCallback() {
			@Override
			public void onSuccess(XNetTag tag, String body, XNetResponse response) {
				new CircleDetailSendHelper(CircleDetailActivity.this).send();
			}

			@Override
			public void onFailure(XNetTag tag, Throwable error) {
				Toast.makeText(CircleDetailActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
			}
		}, topicId, content, replyToId == -1 ? "" : String.valueOf(replyToId));
	}

	/** The reply bar; null before the screen is made. */
	public static CircleReplyBar getReplyBar(CircleDetailActivity a) {
		return a.replyBar;
	}

	/** Sets the floor replied to; -1 the topic. */
	public static void setReplyToId(CircleDetailActivity a, long replyToId) {
		a.replyToId = replyToId;
	}

	/** After a send: the shown floors again, with the new one at their end. */
	public static void reloadAfterSend(CircleDetailActivity a) {
		requestComments(a, Math.max(a.shownFloors() + 1, PAGE_SIZE), a.firstFloor);
	}
}
