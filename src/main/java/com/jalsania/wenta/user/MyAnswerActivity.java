/*
 * Lists the signed-in user's answers in a DSRefreshListView that calls back into this screen. A
 * pull to refresh or a scroll to the end calls load, which asks requestUserList for a page and
 * hands the shared answers list, the adapter and the list view to a UserListCallback. The adapter
 * and the callback both work on that one list, so the position onItemAction gets indexes it
 * directly.
 */
package com.jalsania.wenta.user;

import android.os.Bundle;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.BaseActivity;
import com.jalsania.wenta.network.entity.Answer;
import com.jalsania.wenta.network.entity.OtherUserAnswerBean;
import com.jalsania.wenta.util.widget.DSRefreshListView;
import com.education.b.tools.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnswerActionListener;
import unnamed.BackClickListener2;
import unnamed.CommonUtils;
import unnamed.MyAnswerAdapter;
import unnamed.NetworkListener;
import unnamed.NetworkRequests;
import unnamed.UserListCallback;
import unnamed.UserManager;
import unnamed.XNetResponse;

/**
 * The signed-in user's answers, newest first, a page at a time, each with its question; a row
 * opens the question.
 */
public class MyAnswerActivity extends BaseActivity implements AnswerActionListener, NetworkListener {
	/**
	 * How many answers each request asks for.
	 */
	private static final int PAGE_SIZE = 10;
	private final List<Answer> answers = new ArrayList<Answer>();
	private MyAnswerAdapter adapter;
	private DSRefreshListView listView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_answer);
		findViewById(R.id.button_back).setOnClickListener(new BackClickListener2(this));
		listView = (DSRefreshListView) findViewById(R.id.listView_my_answer);
		adapter = new MyAnswerAdapter(this, answers, this);
		adapter.enableEmptyPlaceholder(true);
		listView.setAdapter(adapter);
		listView.setRefreshListener(this);
		listView.refresh();
	}

	@Override
	public void onItemAction(int position) {
		CommonUtils.openAnswer(this, answers.get(position));
	}

	@Override
	public void onRefresh(DSRefreshListView listView) {
		load(true);
	}

	@Override
	public void onLoadMore(DSRefreshListView listView) {
		load(false);
	}

	/**
	 * A refresh starts over at offset 0; loading more uses the count already held as the offset.
	 * With 20 answers loaded, the next request starts at 20 and asks for 10 more. page picks the
	 * answer list out of the response for the callback.
	 */
	private void load(final boolean first) {
		NetworkRequests.requestUserList(new XNetTag("myAnswers"), new UserListCallback<Answer>(answers, adapter, listView, first) {
			@Override
			protected List<Answer> page(XNetResponse response) {
				return ((OtherUserAnswerBean) response).value.daAns;
			}
		}, "3802", UserManager.getInstance().getUser().uId, first ? 0 : answers.size(), PAGE_SIZE);
	}
}
