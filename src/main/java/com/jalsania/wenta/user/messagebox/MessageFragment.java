/*
 * Inflates the message list with a tip header, binds an adapter to a list the fragment owns, and
 * fills that list from one messages request. The request's callback replaces the list's contents,
 * adds the adoption reminder header when any message is in module 1, and then tells the adapter to
 * redraw.
 */
package com.jalsania.wenta.user.messagebox;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.BaseFragment;
import com.jalsania.wenta.network.entity.Message;
import com.jalsania.wenta.network.entity.MessageBean;
import com.education.b.tools.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.MessageAdapter;
import unnamed.MsgHeaderFactory;
import unnamed.NetworkRequests;
import unnamed.RequestCallback;
import unnamed.XNetResponse;

/**
 * The server's messages for the user, newest first, under a tip (header type 1); when answers to
 * the user's questions came in, a reminder to adopt one goes above (header type 7). A row opens
 * what it is about.
 */
public class MessageFragment extends BaseFragment {
	/**
	 * The adapter wraps this same list object, so the callback must change it in place (clear,
	 * then addAll) and then notify the adapter.
	 */
	private final List<Message> messages = new ArrayList<Message>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_message, container, false);
		final ListView listView = (ListView) rootView.findViewById(R.id.listView_message);
		final MsgHeaderFactory factory = new MsgHeaderFactory(getActivity());
		listView.addHeaderView(factory.createHeaderView(1), null, false);
		final MessageAdapter adapter = new MessageAdapter(messages);
		listView.setAdapter(adapter);
		// The empty text shows whenever the adapter has no rows, both before the request answers
		// and when it brings back none.
		listView.setEmptyView(rootView.findViewById(R.id.textView_message_empty));
		NetworkRequests.requestMessages(new XNetTag("messages"), new RequestCallback() {
			@Override
			public void onSuccess(XNetTag tag, String body, XNetResponse response) {
				messages.clear();
				messages.addAll(((MessageBean) response).value.msgs);
				// Finding the first module-1 message is enough, so the loop stops there.
				for (Message message : messages) {
					if (message.msgModuleId == 1) {
						listView.addHeaderView(factory.createHeaderView(7), null, false);
						break;
					}
				}
				adapter.notifyDataSetChanged();
			}
		});
		return rootView;
	}
}
