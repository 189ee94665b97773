/*
 * Lists the photo-search messages already held in RefreshManager's cache when the view is created,
 * without a request of its own. A tap looks up the same list by row position and opens that
 * search's result from its record id and image URL.
 */
package com.jalsania.wenta.user.messagebox;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jalsania.wenta.BaseFragment;
import com.jalsania.wenta.network.entity.PhotographMsg;
import com.jalsania.wenta.network.entity.PhotographMsgsBean;
import com.jalsania.wenta.ocr.OcrResultFromMyQuestionActivity;
import com.education.b.tools.R;

import java.util.List;

import unnamed.PhotographMsgAdapter;
import unnamed.RefreshManager;

/**
 * The messages about the user's photo searches that RefreshManager keeps: a row opens its search's
 * result.
 */
public class PhotographMsgFragment extends BaseFragment implements AdapterView.OnItemClickListener {
	private List<PhotographMsg> msgs;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_message, container, false);
		ListView listView = (ListView) rootView.findViewById(R.id.listView_message);
		RefreshManager manager = RefreshManager.getInstance();
		// Reads the kept messages in when nothing has read them yet.
		manager.getPhotographCount();
		PhotographMsgsBean bean = manager.photographCache.bean;
		// msgs stays null when there is no cached bean or the bean has no value. The same
		// reference backs both the adapter and the click lookup.
		msgs = bean == null || bean.value == null ? null : bean.value.photographMsgs;
		listView.setAdapter(new PhotographMsgAdapter(msgs));
		listView.setEmptyView(rootView.findViewById(R.id.textView_message_empty));
		listView.setOnItemClickListener(this);
		return rootView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes msgs directly, because this list adds no header views.
		PhotographMsg msg = msgs.get(position);
		startActivity(OcrResultFromMyQuestionActivity.createIntent(getActivity(), msg.photographRecordId, msg.imgUrl));
	}
}
