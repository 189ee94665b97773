/*
 * Loads the user's collected questions once, when the view is made, into items, which
 * MyCollectAdapter shows. A tap that the adapter passes to onItemAction opens the question with
 * MyQuestionActivity.openQuestion. Cancelling shares the selected field: showCancelCollectPopup
 * records the question and opens CancelCollectPopup with this fragment as its callback, and
 * onCollectClicked sends the cancel for the recorded question. The static helpers give code
 * outside the fragment access to these steps and to row removal.
 */
package com.jalsania.wenta.user.collect;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.BaseFragment;
import com.jalsania.wenta.network.entity.OnesQuestionsBean;
import com.jalsania.wenta.network.entity.Question;
import com.jalsania.wenta.user.MyQuestionActivity;
import com.education.b.tools.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnswerActionListener;
import unnamed.BindingRelationShipsRequest;
import unnamed.CancelCollectCallback;
import unnamed.CancelCollectPopup;
import unnamed.MyCollectAdapter;
import unnamed.NetworkRequests;
import unnamed.RequestCallback;
import unnamed.UserQaCancelCallback;
import unnamed.UserQaItemClickListener;
import unnamed.XNetResponse;

/**
 * The questions the user collected: a tap on a question opens it; a tap on the rest of the row
 * offers to cancel the collection (CancelCollectPopup), after which the row goes.
 */
public class UserQaCollectFragment extends BaseFragment implements AnswerActionListener, CancelCollectCallback {
	/**
	 * The cancel popup is shown against this list.
	 */
	public ListView listView;
	public final List<Question> items = new ArrayList<Question>();
	private MyCollectAdapter adapter;
	private Question selected;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_collect, container, false);
		listView = (ListView) rootView.findViewById(R.id.listView_collect);
		adapter = new MyCollectAdapter(getActivity(), items, this);
		adapter.enablePlaceholder(true);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new UserQaItemClickListener(this));
		NetworkRequests.requestCollectedQuestions(new XNetTag("collectedQuestions"), new RequestCallback() {
			@Override
			public void onSuccess(XNetTag tag, String body, XNetResponse response) {
				// Each success replaces the whole list with the server's, so loading again never
				// leaves duplicate rows.
				items.clear();
				items.addAll(((OnesQuestionsBean) response).value.wenTis);
				adapter.notifyDataSetChanged();
			}
		});
		return rootView;
	}

	public static void showCancelCollectPopup(UserQaCollectFragment fragment, Question question) {
		// This is set before the popup shows because onCollectClicked reads it.
		fragment.selected = question;
		new CancelCollectPopup(fragment.getActivity(), fragment).show(fragment.listView);
	}

	public static Question getSelectedQuestion(UserQaCollectFragment fragment) {
		return fragment.selected;
	}

	public static void removeItem(UserQaCollectFragment fragment, Question question) {
		// List.remove drops the first question equal to the one given and leaves the list as it is
		// when none matches; the adapter redraws in either case.
		fragment.items.remove(question);
		fragment.adapter.notifyDataSetChanged();
	}

	@Override
	public void onCollectClicked() {
		// The false flag and the selected question's id make up the cancel request, and
		// UserQaCancelCallback is given this fragment for the outcome.
		NetworkRequests.collectQuestion(new BindingRelationShipsRequest("cancelCollect", getActivity()), false,
				selected.id, new UserQaCancelCallback(this));
	}

	@Override
	public void onItemAction(int position) {
		// This opens the question the same way the user's own question list does, so each question
		// type reaches its own screen.
		MyQuestionActivity.openQuestion(getActivity(), items.get(position));
	}
}
