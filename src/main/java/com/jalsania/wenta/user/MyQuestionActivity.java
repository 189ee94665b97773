/*
 * Lists the signed-in user's questions in a DSRefreshListView. Refresh and load-more both go to
 * load, which pages through requestUserList into the shared questions list by way of a
 * UserListCallback. A tap reaches onItemAction through the adapter and opens the question with
 * openQuestion, which the collection screen also calls. A long press maps the list position past
 * the header rows and hands that row to the adapter for deletion.
 */
package com.jalsania.wenta.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.BaseActivity;
import com.jalsania.wenta.answer.AnswerActivity;
import com.jalsania.wenta.answer.teacher.VIPAnswerActivity;
import com.jalsania.wenta.network.entity.OnesQuestionsBean;
import com.jalsania.wenta.network.entity.Question;
import com.jalsania.wenta.ocr.OcrResultFromMyQuestionActivity;
import com.jalsania.wenta.util.widget.DSRefreshListView;
import com.education.b.tools.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnswerActionListener;
import unnamed.BackClickListener;
import unnamed.MyQuestionAdapter;
import unnamed.NetworkListener;
import unnamed.NetworkRequests;
import unnamed.UserListCallback;
import unnamed.UserManager;
import unnamed.XNetResponse;

/**
 * The signed-in user's questions, newest first, a page at a time: a row opens its question, and a
 * long press offers to delete it.
 */
public class MyQuestionActivity extends BaseActivity implements AnswerActionListener, NetworkListener,
		AdapterView.OnItemLongClickListener {
	private static final int PAGE_SIZE = 10;
	private final List<Question> questions = new ArrayList<Question>();
	private MyQuestionAdapter adapter;
	private DSRefreshListView listView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_question);
		findViewById(R.id.button_back).setOnClickListener(new BackClickListener(this));
		listView = (DSRefreshListView) findViewById(R.id.listView_my_question);
		adapter = new MyQuestionAdapter(this, questions, this);
		adapter.enablePlaceholder(true);
		listView.setAdapter(adapter);
		listView.setRefreshListener(this);
		listView.setOnItemLongClickListener(this);
		listView.refresh();
	}

	/**
	 * Opens a question of one's own as its asker sees it: a question to a teacher on the VIP
	 * screen, a photo search's found answer on its result, any other on the answer screen.
	 */
	public static void openQuestion(Context context, Question question) {
		// Type 3 goes to the photo search result with its record id and image. Type 2 goes to the
		// VIP screen and any other type to the answer screen, and both are given the question's
		// id, asker id, asker name, answer count and the back button's text.
		Intent intent;
		if (question.type == 3) {
			intent = OcrResultFromMyQuestionActivity.createIntent(context, question.photographRecordId, question.imgUrl);
		} else {
			intent = new Intent(context, question.type == 2 ? VIPAnswerActivity.class : AnswerActivity.class);
			intent.putExtra("KEY_QUESTION_ID", question.id);
			intent.putExtra("KEY_USER_ID", question.uId);
			intent.putExtra("KEY_QUESTION_USERNAME", question.uName);
			intent.putExtra("KEY_ANSWER_NUM", question.answerNum);
			intent.putExtra("KEY_TITLE_BUTTON_BACK_TEXT", context.getString(R.string.text_back));
		}
		context.startActivity(intent);
	}

	@Override
	public void onItemAction(int position) {
		openQuestion(this, questions.get(position));
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// The list counts its header rows in the position, so with one header a long press at
		// position 3 is the question at index 2. A header or a row past the questions gives an
		// index out of range, and returning false leaves that press unhandled.
		int index = position - listView.getHeaderViewsCount();
		if (index < 0 || index >= questions.size()) {
			return false;
		}
		adapter.deleteQuestion(index, view);
		return true;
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
	 * The offset is 0 for a refresh and otherwise the number of questions held, so the second page
	 * starts at 10.
	 */
	private void load(final boolean first) {
		NetworkRequests.requestUserList(new XNetTag("myQuestions"), new UserListCallback<Question>(questions, adapter, listView, first) {
			@Override
			protected List<Question> page(XNetResponse response) {
				return ((OnesQuestionsBean) response).value.wenTis;
			}
		}, "3801", UserManager.getInstance().getUser().uId, first ? 0 : questions.size(), PAGE_SIZE);
	}
}
