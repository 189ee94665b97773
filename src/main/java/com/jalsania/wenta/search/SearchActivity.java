/*
 * Search runs through the static search method, reached from the search button here. It cancels
 * any request still under searchTag, empties the results list the adapter shows, and, for
 * non-blank text, asks the server again. The reply's callback refills that same list and decides
 * whether the "no results" text shows. Spoken text is appended to the edit box rather than
 * searched directly. Tapping a row opens AnswerActivity for that question.
 */
package com.jalsania.wenta.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.BaseActivity;
import com.jalsania.wenta.answer.AnswerActivity;
import com.jalsania.wenta.network.entity.SearchResult;
import com.jalsania.wenta.network.entity.SearchResultBean;
import com.education.b.tools.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.NetworkRequests;
import unnamed.RequestCallback;
import unnamed.SearchResultAdapter;
import unnamed.SearchTextWatcher;
import unnamed.VoiceRecognizerCallback;
import unnamed.VoiceTransformWindow;
import unnamed.XNetResponse;

/**
 * Text search, opened from the tab bar's search/ask popup: questions like the text typed (or
 * spoken into the voice window) show as it changes; a tap opens one.
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
		VoiceRecognizerCallback {
	/**
	 * Every search asks for offset 0 and this many results; no later page is ever requested here.
	 */
	private static final int PAGE = 20;

	private EditText contentEdit;
	private TextView searchButton;
	private TextView emptyText;
	/**
	 * The adapter holds this exact list, so search clears and refills it in place and then
	 * notifies, rather than replacing it.
	 */
	private final List<SearchResult> results = new ArrayList<SearchResult>();
	private SearchResultAdapter adapter;
	/** Each search cancels the one before, so only the latest text's results show. */
	private final XNetTag searchTag = new XNetTag("search");

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		contentEdit = (EditText) findViewById(R.id.editText_search_content);
		searchButton = (TextView) findViewById(R.id.button_search);
		emptyText = (TextView) findViewById(R.id.textView_search_empty);
		ListView listView = (ListView) findViewById(R.id.listView_search_result);
		adapter = new SearchResultAdapter(this, results);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		contentEdit.addTextChangedListener(new SearchTextWatcher(this));
		searchButton.setOnClickListener(this);
		findViewById(R.id.button_search_voice).setOnClickListener(this);
		findViewById(R.id.button_back).setOnClickListener(this);
	}

	public static TextView getSearchButton(SearchActivity activity) {
		return activity.searchButton;
	}

	/** Shows the questions like content; empty content clears them. */
	public static void search(final SearchActivity activity, String content) {
		NetworkRequests.cancelRequest(activity.searchTag);
		// Clearing and hiding the empty text before the blank check means blank input leaves an
		// empty list with no "no results" message.
		activity.results.clear();
		activity.adapter.notifyDataSetChanged();
		activity.emptyText.setVisibility(View.GONE);
		// The trim makes text of only spaces count as empty; the request itself is sent with the
		// untrimmed content.
		if (TextUtils.isEmpty(content.trim())) {
			return;
		}
		NetworkRequests.search(activity.searchTag, content, 0, PAGE, new RequestCallback() {
			@Override
			public void onSuccess(XNetTag tag, String body, XNetResponse response) {
				activity.results.addAll(((SearchResultBean) response).value.searchRes);
				activity.adapter.notifyDataSetChanged();
				// The empty text shows only after a reply arrives with nothing in it, for example
				// zero results gives VISIBLE.
				activity.emptyText.setVisibility(activity.results.isEmpty() ? View.VISIBLE : View.GONE);
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_search:
			search(this, contentEdit.getText().toString());
			break;
		case R.id.button_search_voice:
			new VoiceTransformWindow(this, this).show(v);
			break;
		// Any other clicked view closes the screen; only the back button is left to reach here.
		default:
			finish();
		}
	}

	/** What the voice window heard goes into the search box, which searches with it. */
	@Override
	public void onResult(String text) {
		// Append adds to what is already typed instead of replacing it, so a second spoken phrase
		// extends the query.
		contentEdit.append(text);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, AnswerActivity.class);
		// The row's SearchResult comes from the adapter through the list, and its id is passed
		// under KEY_QUESTION_ID.
		intent.putExtra("KEY_QUESTION_ID", ((SearchResult) parent.getItemAtPosition(position)).id);
		startActivity(intent);
	}
}
