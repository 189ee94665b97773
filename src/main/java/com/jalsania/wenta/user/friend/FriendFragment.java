/*
 * Builds one FriendActivity page from a single flag stored in its arguments. The flag picks the
 * empty text, the adapter and which relations to request. The request's success fills the users
 * list that the chosen adapter shows.
 */
package com.jalsania.wenta.user.friend;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.BaseFragment;
import com.jalsania.wenta.network.entity.UserRelationShip;
import com.jalsania.wenta.network.entity.UserRelationShipBean;
import com.education.b.tools.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.FollowedUserAdapter;
import unnamed.FollowingUserAdapter;
import unnamed.NetworkRequests;
import unnamed.RequestCallback;
import unnamed.XNetResponse;

/**
 * One page of FriendActivity: the users followed (FollowingUserAdapter, each with its unfollow
 * button) or the followers (FollowedUserAdapter); a row opens that user's page.
 */
public class FriendFragment extends BaseFragment {
	private final List<UserRelationShip> users = new ArrayList<UserRelationShip>();

	/**
	 * The flag goes in the arguments Bundle so it is there again when the system recreates the
	 * fragment.
	 */
	static FriendFragment newInstance(boolean following) {
		FriendFragment fragment = new FriendFragment();
		Bundle arguments = new Bundle();
		arguments.putBoolean("following", following);
		fragment.setArguments(arguments);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_friend, container, false);
		boolean following = getArguments().getBoolean("following");
		ListView listView = (ListView) rootView.findViewById(R.id.listView_friend);
		TextView emptyView = (TextView) rootView.findViewById(R.id.textView_friend_empty);
		emptyView.setText(following ? R.string.text_friend_following_empty : R.string.text_friend_followers_empty);
		// The list shows this text while the adapter has no rows, which includes the time before
		// the request returns.
		listView.setEmptyView(emptyView);
		final BaseAdapter adapter = following ? new FollowingUserAdapter(getActivity(), users)
				: new FollowedUserAdapter(getActivity(), users);
		listView.setAdapter(adapter);
		// The same flag picks which relations are asked for. A success replaces the list with the
		// server's and redraws.
		NetworkRequests.requestRelations(new XNetTag("relations"), new RequestCallback() {
			@Override
			public void onSuccess(XNetTag tag, String body, XNetResponse response) {
				users.clear();
				users.addAll(((UserRelationShipBean) response).value.users);
				adapter.notifyDataSetChanged();
			}
		}, following);
		return rootView;
	}
}
