/*
 * Lists the signed-in user's topics in pages of 10 and deletes one on request. The refresh list
 * calls onRefresh and onLoadMore, which ask the server for the user's topics from offset 0 or from
 * the adapter's count. A long press stores the row's topic in selected and shows a one-item menu.
 * The confirmation dialog's left button then deletes that topic on the server and, once the server
 * answers, from the adapter.
 */
package com.jalsania.wenta.circle;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import com.education.b.tools.R;
import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.BaseFragment;
import com.jalsania.wenta.network.entity.CircleTopic;
import com.jalsania.wenta.util.widget.DSRefreshListView;
import com.jalsania.wenta.util.widget.DSRefreshListViewWithRandom;

import java.util.ArrayList;
import java.util.List;

import unnamed.CircleMenuPopup;
import unnamed.CircleTopicAdapter;
import unnamed.ConfirmDialog;
import unnamed.DialogButtonListener;
import unnamed.MenuItem;
import unnamed.MyCircleDeleteMenuItem;
import unnamed.NetworkListener;
import unnamed.NetworkRequests;
import unnamed.RequestCallback;
import unnamed.TopicPageCallback;
import unnamed.UserManager;
import unnamed.XNetResponse;

/**
 * The topics of the signed-in user, newest first, 10 a page. A row opens the topic; a long press
 * offers to delete it, after a confirmation.
 */
public class MyCircleFragment extends BaseFragment implements NetworkListener, AdapterView.OnItemLongClickListener,
		DialogButtonListener {
	public CircleMenuPopup deleteMenuPopup;
	private ConfirmDialog deleteConfirm;
	private DSRefreshListViewWithRandom listView;
	private CircleTopicAdapter adapter;
	/** The topic the menu was opened on. */
	private CircleTopic selected;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_my_circle, container, false);
		listView = (DSRefreshListViewWithRandom) view.findViewById(R.id.listView_my_circle);
		adapter = new CircleTopicAdapter(getActivity(), null, 0, true);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(adapter);
		listView.setOnItemLongClickListener(this);
		listView.setRefreshListener(this);
		deleteConfirm = new ConfirmDialog(getActivity(), this, R.string.text_circle_delete_confirm);
		listView.refresh();
		return view;
	}

	public static ConfirmDialog getDeleteConfirm(MyCircleFragment f) {
		return f.deleteConfirm;
	}

	@Override
	public void onRefresh(DSRefreshListView list) {
		NetworkRequests.getUserTopics(new XNetTag(), new TopicPageCallback(adapter, listView, 0),
				UserManager.getInstance().getUser().uId, 0, 10);
	}

	@Override
	public void onLoadMore(DSRefreshListView list) {
		// The offset is the number of rows already loaded, so with 20 topics shown the request
		// asks for 10 from offset 20.
		NetworkRequests.getUserTopics(new XNetTag(), new TopicPageCallback(adapter, listView, adapter.getCount()),
				UserManager.getInstance().getUser().uId, adapter.getCount(), 10);
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// The position counts the list's header views, so they are subtracted to get the adapter
		// index; with one header, position 3 is row 2. A press outside the adapter's rows returns
		// false and is not consumed.
		int row = position - listView.getHeaderViewsCount();
		if (row < 0 || row >= adapter.getCount()) {
			return false;
		}
		// The topic is kept here because the menu, the dialog and the delete are separate steps;
		// onButtonLeft reads it later.
		selected = adapter.getItem(row);
		List<MenuItem> menu = new ArrayList<MenuItem>();
		menu.add(new MyCircleDeleteMenuItem(this));
		deleteMenuPopup = new CircleMenuPopup(getActivity(), menu, false);
		deleteMenuPopup.show(listView);
		return true;
	}

	/** Confirmed: the topic goes, from the server and from the list. */
	@Override
	public void onButtonLeft() {
		deleteConfirm.dialog.dismiss();
		// Copied into a final local so the callback removes the topic this request was for, even
		// if another long press changes selected before the answer.
		final CircleTopic topic = selected;
		NetworkRequests.deleteCircleTopic(new XNetTag(), new RequestCallback() {
			@Override
			public void onSuccess(XNetTag tag, String body, XNetResponse response) {
				adapter.remove(topic);
			}

			@Override
			public void onFailure(XNetTag tag, Throwable error) {
				// The fragment may be detached by the time the answer comes; getActivity is then
				// null and no toast is shown.
				if (getActivity() != null) {
					Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_SHORT).show();
				}
			}
		}, topic.id);
	}

	@Override
	public void onButtonRight() {
		deleteConfirm.dialog.dismiss();
	}
}
