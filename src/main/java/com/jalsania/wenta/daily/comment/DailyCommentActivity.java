/*
 * Shows an article's comments in a refreshable list that pages by offset, and lets a signed-in
 * user post one. A refresh asks from offset 0 and replaces the list, while loading more asks from
 * the current count and appends. The one comments list is both the adapter's data and the source
 * of the next offset. A new comment goes straight to the top of the list instead of causing a
 * reload.
 */
package com.jalsania.wenta.daily.comment;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.education.b.tools.R;
import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.BaseActivity;
import com.jalsania.wenta.network.entity.DailyComment;
import com.jalsania.wenta.network.entity.DailyCommentBean;
import com.jalsania.wenta.util.widget.DSRefreshListView;
import com.jalsania.wenta.util.widget.DSRefreshListViewWithRandom;

import java.util.ArrayList;

import unnamed.CommentLengthWatcher;
import unnamed.CommonUtils;
import unnamed.DailyCommentAdapter;
import unnamed.NetworkListener;
import unnamed.NetworkRequests;
import unnamed.RequestCallback;
import unnamed.UserManager;
import unnamed.XNetResponse;

/**
 * The comments of a daily article (extra key_daily_id), newest first, 20 a page; a comment of at
 * most 140 characters can be sent, and comments liked.
 */
public class DailyCommentActivity extends BaseActivity implements NetworkListener, View.OnClickListener {
	/**
	 * Also the test for more pages: a page shorter than this ends loading more.
	 */
	private static final int PAGE_SIZE = 20;

	public EditText commentEditText;
	private DSRefreshListViewWithRandom listView;
	/**
	 * Owned here and handed to the adapter, so a change needs only notifyDataSetChanged; its size
	 * is the offset of the next page.
	 */
	private final ArrayList<DailyComment> comments = new ArrayList<DailyComment>();
	private DailyCommentAdapter adapter;
	private int articleId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_daily_comment);
		// Without the extra the id is 0.
		articleId = getIntent().getIntExtra("key_daily_id", 0);
		findViewById(R.id.button_daily_comment_back).setOnClickListener(this);
		findViewById(R.id.button_daily_comment_send).setOnClickListener(this);
		commentEditText = (EditText) findViewById(R.id.editText_daily_comment);
		commentEditText.addTextChangedListener(new CommentLengthWatcher(this));
		listView = (DSRefreshListViewWithRandom) findViewById(R.id.listView_daily_comment);
		adapter = new DailyCommentAdapter(this, comments);
		listView.setAdapter(adapter);
		listView.setRefreshListener(this);
		// Starts the first load through onRefresh.
		listView.refresh();
	}

	@Override
	public void onRefresh(DSRefreshListView list) {
		load(0);
	}

	@Override
	public void onLoadMore(DSRefreshListView list) {
		// With 40 comments shown, the next request starts at 40 and asks for 20 more.
		load(comments.size());
	}

	private void load(final int start) {
		NetworkRequests.getDailyComments(new XNetTag(), new RequestCallback() {
			@Override
			public void onSuccess(XNetTag tag, String body, XNetResponse response) {
				ArrayList<DailyComment> page = ((DailyCommentBean) response).value.comments;
				// The list is cleared only once the answer is in, so the old comments stay up
				// while a refresh runs.
				if (start == 0) {
					comments.clear();
				}
				comments.addAll(page);
				// A full page of 20 leaves loading more on; a page of 7 turns it off.
				listView.setHasMore(page.size() >= PAGE_SIZE);
				adapter.notifyDataSetChanged();
			}

			@Override
			public void onFinish(XNetTag tag) {
				// Ends the list's refresh state whether or not a page was added.
				listView.onRefreshComplete();
			}
		}, articleId, start, PAGE_SIZE);
	}

	@Override
	public void onClick(View view) {
		// Every click other than send comes from the back button and closes the screen.
		if (view.getId() != R.id.button_daily_comment_send) {
			finish();
			return;
		}
		// A guest is sent to log in, and the typed text stays in the box.
		if (!UserManager.getInstance().isLoggedIn()) {
			CommonUtils.openLogin(-1, this);
			return;
		}
		// Text of only spaces sends nothing.
		String content = commentEditText.getText().toString().trim();
		if (content.isEmpty()) {
			return;
		}
		NetworkRequests.sendDailyComment(new XNetTag(), new RequestCallback() {
			@Override
			public void onSuccess(XNetTag tag, String body, XNetResponse response) {
				// The server's copy of the new comment goes first, in keeping with newest first,
				// and the offset of the next page grows by one with it.
				comments.add(0, ((DailyCommentBean) response).value.comment);
				adapter.notifyDataSetChanged();
				commentEditText.setText(null);
				CommonUtils.hideSoftInput(commentEditText, true);
			}

			@Override
			public void onFailure(XNetTag tag, Throwable error) {
				// The error's own message is shown as it is.
				Toast.makeText(DailyCommentActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
			}
		}, articleId, content);
	}
}
