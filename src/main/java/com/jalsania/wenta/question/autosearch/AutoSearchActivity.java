/*
 * Starts from the first page of results the question screen found, passed in the intent with the
 * question's text, grade, course, reward and photograph record id. Loading more and asking both
 * send requests answered by one AutoSearchCallback, which is given this activity; the list, flags
 * and offset are public, and updateFooter and onQuestionCommitted are static, so they are
 * reachable from outside.
 */
package com.jalsania.wenta.question.autosearch;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.jalsania.wenta.BaseActivity;
import com.jalsania.wenta.answer.AnswerActivity;
import com.jalsania.wenta.network.entity.QBean;
import com.jalsania.wenta.network.entity.SearchResult;
import com.jalsania.wenta.util.widget.DSRefreshListView;
import com.jalsania.wenta.util.widget.DSRefreshListViewWithRandom;
import com.education.b.tools.R;

import java.util.List;

import unnamed.AutoSearchCallback;
import unnamed.BindingRelationShipsRequest;
import unnamed.BusEvent;
import unnamed.CommonUtils;
import unnamed.EventCenter;
import unnamed.LoadingDialog;
import unnamed.NetworkListener;
import unnamed.NetworkRequests;
import unnamed.SearchResultAdapter;
import unnamed.UserManager;

/**
 * The questions like the one about to be asked, found by the question screen: a tap opens one,
 * scrolling to the end loads the next 10, and "ask anyway" asks the question as it was written.
 */
public class AutoSearchActivity extends BaseActivity implements View.OnClickListener, NetworkListener,
		AdapterView.OnItemClickListener {
	public DSRefreshListViewWithRandom resultListView;
	public LoadingDialog loadingDialog;
	public boolean hasMore;
	public List<SearchResult> searchResults;
	public SearchResultAdapter resultAdapter;
	/** Where the next page starts: the question screen has loaded the first 10. */
	public int searchOffset = 10;

	private AutoSearchCallback callback;
	private String content;
	private String photographRecordId;
	private int grade, course, reward;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_auto_search);
		Bundle extras = getIntent().getExtras();
		searchResults = extras.<SearchResult>getParcelableArrayList("key_auto_search_result");
		content = extras.getString("key_question_content");
		// Missing int extras read as 0.
		grade = extras.getInt("key_question_grade");
		course = extras.getInt("key_question_course");
		reward = extras.getInt("key_question_reward");
		photographRecordId = extras.getString("KEY_PHOTOGRAPH_RECORD_ID");

		callback = new AutoSearchCallback(this);
		resultAdapter = new SearchResultAdapter(this, searchResults);
		resultListView = (DSRefreshListViewWithRandom) findViewById(R.id.listView_auto_search);
		// Pull-to-refresh is off; only loading more at the end is used.
		resultListView.setDragable(false);
		resultListView.setAdapter(resultAdapter);
		resultListView.setRefreshListener(this);
		resultListView.setOnItemClickListener(this);
		// A full first page means more may follow: 10 results turn the footer on, 7 leave it off.
		hasMore = searchResults.size() >= 10;
		updateFooter(this, hasMore);
		findViewById(R.id.button_back).setOnClickListener(this);
		findViewById(R.id.button_auto_search_ask).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.button_back) {
			finish();
			return;
		}
		// Any click other than back is the ask button; the question is sent with the text, grade,
		// course and reward passed in, plus the photograph record id.
		loadingDialog = new LoadingDialog(this, getString(R.string.text_waiting_commit_question));
		loadingDialog.show();
		NetworkRequests.addQuestion(new BindingRelationShipsRequest(1, "net_tag_commit_question", this), grade,
				course, content, "", reward, 1, null, 0, 0, callback, photographRecordId);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, AnswerActivity.class);
		// Opening a result keeps this screen under it.
		intent.putExtra("KEY_QUESTION_ID", ((SearchResult) parent.getItemAtPosition(position)).id);
		startActivity(intent);
	}

	@Override
	public void onRefresh(DSRefreshListView listView) {
		// With dragging off a refresh has nothing to load, so it ends at once.
		resultListView.onRefreshComplete();
	}

	@Override
	public void onLoadMore(DSRefreshListView listView) {
		// autoSearch takes course before grade, the reverse of addQuestion; the page asked for is
		// 10 results starting at searchOffset.
		NetworkRequests.autoSearch(new BindingRelationShipsRequest(2, "net_tag_auto_search", this), content, course,
				grade, searchOffset, 10, callback);
	}

	public static void updateFooter(AutoSearchActivity activity, boolean hasMore) {
		activity.resultListView.setHasMore(hasMore);
	}

	/**
	 * The question is asked: the reward leaves the balance, the day's count grows, and the
	 * question opens in place of this screen.
	 */
	public static void onQuestionCommitted(AutoSearchActivity activity, QBean question) {
		// Posts a bus event before and after the balance change; the reward is subtracted from the
		// stored user's balance here.
		EventCenter.getInstance().post(new BusEvent(4));
		UserManager.getInstance().getUser().wendou -= activity.reward;
		EventCenter.getInstance().post(new BusEvent(3));
		CommonUtils.resetQuestionCount();

		// The answer screen gets the question id and the asker's id and name, is told it comes
		// from asking, and labels its back button with the quiz title; this screen then closes.
		Intent intent = new Intent(activity, AnswerActivity.class);
		intent.putExtra("KEY_QUESTION_ID", question.value.id);
		intent.putExtra("KEY_USER_ID", UserManager.getInstance().getUser().uId);
		intent.putExtra("KEY_IS_FROM_COMMIT_QUESTION", true);
		intent.putExtra("KEY_QUESTION_USERNAME", UserManager.getInstance().getUser().uName);
		intent.putExtra("KEY_TITLE_BUTTON_BACK_TEXT", activity.getString(R.string.text_quiz));
		activity.startActivity(intent);
		activity.finish();
	}
}
