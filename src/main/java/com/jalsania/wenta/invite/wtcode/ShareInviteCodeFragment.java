/*
 * Shows the signed-in user's duoduo number and a grid of apps to share it to. onCreateView builds
 * the share context, the target map, the share callback and the grid's adapter; the grid's click
 * listener and the other helpers get the fragment and reach those objects through the static
 * getters. The getters return null until onCreateView has run.
 */
package com.jalsania.wenta.invite.wtcode;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.GridView;
import android.widget.TextView;

import com.jalsania.wenta.BaseFragment;
import com.education.b.tools.R;

import java.util.Map;

import unnamed.ShareAppAdapter;
import unnamed.ShareHelper2;
import unnamed.ShareInviteCodeCallback;
import unnamed.ShareInviteContext;
import unnamed.ShareItemClickListener;
import unnamed.ShareListener;
import unnamed.ShareTarget;
import unnamed.UserManager;

/**
 * The invite code tab: the user's invite code (the duoduo number) and the apps to share it to.
 */
public class ShareInviteCodeFragment extends BaseFragment {

	private ShareInviteContext shareContext;
	private ShareAppAdapter shareAdapter;
	private Map<Integer, ShareTarget> shareTargets;
	private ShareListener shareCallback;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated with no parent, so the layout's root sizes are not checked against the
		// container. getUser() is dereferenced here, so this screen needs a signed-in user.
		View rootView = inflater.inflate(R.layout.fragment_share_invite_code, null);
		((TextView) rootView.findViewById(R.id.textView_invite_code)).setText(String.valueOf(UserManager.getInstance().getUser().duoduoId));

		shareContext = new ShareInviteContext(this);
		shareTargets = ShareTarget.createTargets();
		shareCallback = new ShareInviteCodeCallback(this);
		shareAdapter = new ShareAppAdapter(getActivity());
		GridView gridView = (GridView) rootView.findViewById(R.id.gridView_invite_share);
		gridView.setAdapter(shareAdapter);
		// The listener gets only the fragment and reaches the adapter, the targets and the
		// callback through the getters below.
		gridView.setOnItemClickListener(new ShareItemClickListener(this));
		return rootView;
	}

	/**
	 * The share SDKs start from this screen again, whichever screen shared last.
	 */
	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so returning from another app's share screen sets the helper up
		// again.
		ShareHelper2.init(getActivity());
	}

	public static ShareInviteContext getShareContext(ShareInviteCodeFragment fragment) {
		return fragment.shareContext;
	}

	public static Adapter getShareAdapter(ShareInviteCodeFragment fragment) {
		return fragment.shareAdapter;
	}

	public static Map<Integer, ShareTarget> getShareTargets(ShareInviteCodeFragment fragment) {
		return fragment.shareTargets;
	}

	public static ShareListener getShareCallback(ShareInviteCodeFragment fragment) {
		return fragment.shareCallback;
	}
}
