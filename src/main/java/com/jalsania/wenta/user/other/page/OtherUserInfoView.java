package com.jalsania.wenta.user.other.page;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.network.entity.CircleUser;
import com.jalsania.wenta.network.entity.User;
import com.jalsania.wenta.network.entity.UserBean;
import com.jalsania.wenta.util.widget.DSRefreshListView;
import com.education.b.tools.R;

import unnamed.BindingRelationShipsRequest;
import unnamed.CircleTopicAdapter;
import unnamed.ConfirmDialog;
import unnamed.ImageDisplayHelper;
import unnamed.NetworkListener;
import unnamed.NetworkRequests;
import unnamed.OtherAnswerAdapter;
import unnamed.OtherQuestionAdapter;
import unnamed.OtherUserListAdapter;
import unnamed.RequestCallback;
import unnamed.UnfollowListener2;
import unnamed.UserManager;
import unnamed.XNetResponse;

/**
 * A user's page: the profile (avatar, name, level, counts) with a follow button, over the user's
 * questions, answers and circle topics, a page at a time (list types 3801 to 3803), one list
 * shown at a time by its tab. A row opens what it shows; unfollowing asks first (UnfollowListener2).
 * The viewer's own page has no follow button.
 */
public class OtherUserInfoView extends LinearLayout implements View.OnClickListener, NetworkListener {
	/**
	 * Rows asked for per request; the offset of each later page is the adapter's row count.
	 */
	private static final int PAGE_SIZE = 10;
	/**
	 * Kept in index step with TAB_IDS and adapters: 0 is questions, 1 answers, 2 circle topics.
	 */
	private static final String[] LIST_TYPES = { "3801", "3802", "3803" };
	private static final int[] TAB_IDS = { R.id.textView_other_user_questions, R.id.textView_other_user_answers,
			R.id.textView_other_user_topics };
	private User user;
	private View header;
	private DSRefreshListView listView;
	private TextView followButton;
	private OtherUserListAdapter<?>[] adapters;
	/**
	 * Stays -1 until the profile arrives and showList(0) runs. load reads adapters[current], so it
	 * depends on that having happened.
	 */
	private int current = -1;

	public OtherUserInfoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public static User getUserInfo(OtherUserInfoView view) {
		return view.user;
	}

	/** Shows the user as followed or not, after the server took the change. */
	public static void setFollowing(OtherUserInfoView view, boolean following) {
		// The model is updated too, so the next tap on the button chooses between unfollow and
		// follow from this value.
		view.user.following = following;
		view.followButton.setText(following ? R.string.text_unfollow : R.string.text_follow);
	}

	/** Loads the page of the user with this id. */
	public void bind(String uId) {
		// Only the id is set, so requests can use uId before the profile comes back; showUser
		// replaces this object.
		user = new User();
		user.uId = uId;
		// Compared with the signed-in user's id. mine hides the follow button and is passed to
		// each adapter.
		boolean mine = uId.equals(UserManager.getInstance().getUser().uId);
		header = LayoutInflater.from(getContext()).inflate(R.layout.view_other_user_header, null);
		listView = (DSRefreshListView) findViewById(R.id.listView_other_user);
		listView.addHeaderView(header, null, false);
		listView.setRefreshListener(this);
		findViewById(R.id.button_back).setOnClickListener(this);
		followButton = (TextView) header.findViewById(R.id.textView_other_user_follow);
		followButton.setVisibility(mine ? View.GONE : View.VISIBLE);
		followButton.setOnClickListener(this);
		for (int id : TAB_IDS) {
			header.findViewById(id).setOnClickListener(this);
		}
		// The adapters start with no rows, so showList's count check loads each tab's first page
		// the first time that tab is shown.
		adapters = new OtherUserListAdapter<?>[] { new OtherQuestionAdapter(getContext(), null, 0, mine),
				new OtherAnswerAdapter(getContext(), null, 0, mine), new CircleTopicAdapter(getContext(), null, 0, mine) };
		NetworkRequests.requestUserInfo(new XNetTag("userInfo"), new RequestCallback() {
			@Override
			public void onSuccess(XNetTag tag, String body, XNetResponse response) {
				showUser(((UserBean) response).value);
			}
		}, uId);
	}

	private void showUser(User loaded) {
		user = loaded;
		((TextView) findViewById(R.id.textView_other_user_title)).setText(user.uName);
		((TextView) header.findViewById(R.id.textView_other_user_name)).setText(user.uName);
		((TextView) header.findViewById(R.id.textView_other_user_level)).setText(
				getContext().getString(R.string.text_format_level, user.level) + "  " + user.title);
		((TextView) header.findViewById(R.id.textView_other_user_counts)).setText(getContext().getString(
				R.string.text_other_user_counts, user.wenTiNums, user.daAnNums, user.adoptedDaAnNum));
		ImageDisplayHelper.display(user.upicUrl, (ImageView) header.findViewById(R.id.imageView_other_user_avatar));
		setFollowing(this, user.following);
		// The topic adapter gets the page's user as a CircleUser, copied from the profile's id,
		// name and avatar.
		CircleUser author = new CircleUser();
		author.uId = user.uId;
		author.uName = user.uName;
		author.upicUrl = user.upicUrl;
		((CircleTopicAdapter) adapters[2]).setUserInfo(author);
		showList(0);
	}

	/** Shows list i under its tab, loading its first page when it has none yet. */
	private void showList(int i) {
		current = i;
		for (int t = 0; t < TAB_IDS.length; t++) {
			header.findViewById(TAB_IDS[t]).setSelected(t == i);
		}
		listView.setAdapter(adapters[i]);
		listView.setOnItemClickListener(adapters[i]);
		// A tab that already has rows keeps them when shown again; it is not reloaded.
		if (adapters[i].getCount() == 0) {
			listView.refresh();
		}
	}

	@Override
	public void onRefresh(DSRefreshListView listView) {
		load(true);
	}

	@Override
	public void onLoadMore(DSRefreshListView listView) {
		load(false);
	}

	private void load(final boolean first) {
		// The adapter is captured when the request starts, so a page that arrives after a tab
		// switch still goes to the list that asked for it.
		final OtherUserListAdapter<?> adapter = adapters[current];
		NetworkRequests.requestUserList(new XNetTag("userList"), new RequestCallback() {
			@Override
			public void onSuccess(XNetTag tag, String body, XNetResponse response) {
				adapter.addPage(response, first);
			}

			@Override
			public void onFinish(XNetTag tag) {
				// updateFooter compares the new row count with the count when loading started. For
				// example, a load started at 20 rows that adds none stops further pages.
				listView.finishRefresh();
				listView.updateFooter();
				listView.hideLoading();
			}
		}, LIST_TYPES[current], user.uId, first ? 0 : adapter.getCount(), PAGE_SIZE);
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.button_back) {
			((Activity) getContext()).finish();
		} else if (id == R.id.textView_other_user_follow) {
			// Unfollowing first asks for confirmation through a dialog that is handed this view.
			// Following goes straight to the server and switches the button once the request
			// succeeds.
			if (user.following) {
				new ConfirmDialog(getContext(), new UnfollowListener2(this), R.string.text_unfollowing_message).dialog.show();
			} else {
				NetworkRequests.followUser(new BindingRelationShipsRequest("follow", getContext()), new RequestCallback() {
					@Override
					public void onSuccess(XNetTag tag, String body, XNetResponse response) {
						setFollowing(OtherUserInfoView.this, true);
					}
				}, user.uId);
			}
		} else {
			for (int t = 0; t < TAB_IDS.length; t++) {
				// A tap on the tab already shown does nothing.
				if (TAB_IDS[t] == id && t != current) {
					showList(t);
				}
			}
		}
	}
}
