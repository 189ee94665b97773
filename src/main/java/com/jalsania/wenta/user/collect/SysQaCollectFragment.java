/*
 * Loads the collected photo-search questions once, when the view is made, into items, which the
 * adapter shows. Cancelling a collection is done in steps that share the selected field.
 * showCancelCollectPopup records the row and opens CancelCollectPopup with this fragment as its
 * callback, and onCollectClicked then sends the cancel for that recorded row. The static helpers
 * give code outside the fragment access to these steps and to row removal.
 */
package com.jalsania.wenta.user.collect;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.BaseFragment;
import com.jalsania.wenta.network.entity.SysQaBean;
import com.jalsania.wenta.network.entity.SysQaCollectBean;
import com.education.b.tools.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnswerActionListener;
import unnamed.BindingRelationShipsRequest;
import unnamed.CancelCollectCallback;
import unnamed.CancelCollectPopup;
import unnamed.NetworkRequests;
import unnamed.RequestCallback;
import unnamed.SysQaCancelCallback;
import unnamed.SysQaCollectAdapter;
import unnamed.SysQaItemClickListener;
import unnamed.XNetResponse;

/**
 * The photo search's own questions the user collected: a tap on a row, or on its grade line's
 * pull-down mark, offers to cancel the collection (CancelCollectPopup), after which the row goes.
 */
public class SysQaCollectFragment extends BaseFragment implements AnswerActionListener, CancelCollectCallback {
	/**
	 * The cancel popup is shown against this list.
	 */
	public ListView listView;
	public final List<SysQaBean> items = new ArrayList<SysQaBean>();
	private SysQaCollectAdapter adapter;
	private SysQaBean selected;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_collect, container, false);
		listView = (ListView) rootView.findViewById(R.id.listView_collect);
		adapter = new SysQaCollectAdapter(getActivity(), items, this);
		adapter.enableEmptyPlaceholder(true);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new SysQaItemClickListener(this));
		// Each success replaces the whole list with the server's, so a repeated load does not
		// duplicate rows.
		NetworkRequests.requestCollectedSysQuestions(new XNetTag("collectedSysQuestions"), new RequestCallback() {
			@Override
			public void onSuccess(XNetTag tag, String body, XNetResponse response) {
				items.clear();
				items.addAll(((SysQaCollectBean) response).value.sysQas);
				adapter.notifyDataSetChanged();
			}
		});
		return rootView;
	}

	public static void showCancelCollectPopup(SysQaCollectFragment fragment, SysQaBean bean) {
		// This is set before the popup shows because onCollectClicked reads it.
		fragment.selected = bean;
		new CancelCollectPopup(fragment.getActivity(), fragment).show(fragment.listView);
	}

	public static SysQaBean getSelectedBean(SysQaCollectFragment fragment) {
		return fragment.selected;
	}

	public static void removeItem(SysQaCollectFragment fragment, SysQaBean bean) {
		// List.remove drops the first element equal to bean and leaves the list as it is when none
		// matches; the adapter redraws in either case.
		fragment.items.remove(bean);
		fragment.adapter.notifyDataSetChanged();
	}

	@Override
	public void onCollectClicked() {
		// The false flag and the selected row's id make up the cancel request, and
		// SysQaCancelCallback is given this fragment for the outcome.
		NetworkRequests.collectSysQuestion(new BindingRelationShipsRequest("markOrCancelSysQuestion", getActivity()),
				false, selected.id, new SysQaCancelCallback(this));
	}

	@Override
	public void onItemAction(int position) {
		// For the tap the adapter passes on, this offers the cancel popup instead of opening the
		// question.
		showCancelCollectPopup(this, items.get(position));
	}
}
