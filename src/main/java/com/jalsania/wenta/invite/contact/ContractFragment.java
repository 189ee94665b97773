/*
 * Shows the user's phone-book contacts in an InviteView, split into people who have already joined
 * and people who can be invited. On the first visit an access prompt is shown, and contacts are
 * read only once its button is pressed. Pressing it also stores a preference, so later visits load
 * the contacts straight away. loadContacts sends the 11-digit numbers to the server. The static
 * showContacts and addPhoneBookFriends take the fragment as an argument, so code outside the
 * instance can merge the server's matches and fill the list. A tip bar and two static dialog
 * helpers prompt the user to bind a phone number or to invite friends.
 */
package com.jalsania.wenta.invite.contact;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.jalsania.wenta.BaseFragment;
import com.jalsania.wenta.account.BindPhoneActivity;
import com.jalsania.wenta.network.entity.PhoneBookFriend;
import com.jalsania.wenta.util.widget.TopTipView;
import com.education.b.tools.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.BindPhoneDialog;
import unnamed.ContractInWenta;
import unnamed.ContractInWentaCallback;
import unnamed.ContractNotInWenta;
import unnamed.ContractProvider;
import unnamed.FeedbackRequest;
import unnamed.InviteTipsDialog;
import unnamed.NetworkRequests;
import unnamed.PreferenceStore;
import unnamed.UserManager;

/**
 * 邀请通讯录好友
 */
public class ContractFragment extends BaseFragment implements View.OnClickListener {

	private View rootView;

	// 联系人列表
	private InviteView inviteView;

	// 温馨提示
	private TopTipView topTipView;
	// 访问通讯录
	private View accessContactLayout;
	private Button accessButton;
	private TextView accessDescribeText;

	/**
	 * InviteView keeps this same list object, and contacts matched as joined are removed from it.
	 */
	private List<ContractNotInWenta> contacts;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.activity_contact, null);
		inviteView = (InviteView) rootView.findViewById(R.id.inviteView);
		topTipView = (TopTipView) rootView.findViewById(R.id.topTipView_invite);
		accessContactLayout = rootView.findViewById(R.id.accessContactView);
		accessButton = (Button) accessContactLayout.findViewById(R.id.button_access_contracts);
		accessDescribeText = (TextView) accessContactLayout.findViewById(R.id.textView_access_describe);

		topTipView.setTipKey("key_invitre_bind_phone");
		topTipView.setOnClickListener(this);
		accessButton.setOnClickListener(this);

		accessDescribeText.setText(Html.fromHtml(getString(R.string.text_open_contracts_describe)));

		// 是否弹出访问通讯录界面
		if (PreferenceStore.getInstance().getBoolean("discover_invite_friend", true)) {
			accessContactLayout.setVisibility(View.VISIBLE);
		} else {
			accessContactLayout.setVisibility(View.GONE);
			loadContacts();
		}
		return rootView;
	}

	@Override
	public void onResume() {
		// The tip shows only while no phone number is bound and the user has not dismissed it;
		// otherwise its visibility is left as it is.
		if (TextUtils.isEmpty(UserManager.getInstance().getUser().phoneNumber) && !topTipView.isDismissed()) {
			// 提示绑定手机
			topTipView.setText(R.string.text_invite_bing_phone_tips);
			topTipView.setVisibility(View.VISIBLE);
		}
		super.onResume();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.topTipView_invite:
			// 打开绑定手机页面
			Intent intent = new Intent(getActivity(), BindPhoneActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			break;
		case R.id.button_access_contracts:
			// 访问手机通讯录
			PreferenceStore.getInstance().putBoolean("discover_invite_friend", false);
			accessContactLayout.setVisibility(View.GONE);
			loadContacts();
			break;
		}
	}

	private void loadContacts() {
		// 访问通讯录
		List<String> phoneNumbers = new ArrayList<String>();
		contacts = new ContractProvider().getContracts();
		// 查询通讯录中的联系人中是否有人加入了问问
		for (ContractNotInWenta contact : contacts) {
			// Only 11-digit numbers are sent to the server. Shorter or longer numbers stay in
			// contacts but are never queried. If none qualify, no request is made and the contacts
			// show as they are.
			if (contact.getPhoneNumber().length() == 11) {
				// 筛选出11位的手机号
				phoneNumbers.add(contact.getPhoneNumber());
			}
		}
		if (phoneNumbers.size() > 0) {
			// The list starts empty and is handed to the callback together with this fragment;
			// addPhoneBookFriends fills such a list from the server's matches.
			final ArrayList<ContractInWenta> joinedFriends = new ArrayList<ContractInWenta>();
			NetworkRequests.getContractsInWenta(new FeedbackRequest("GET_CONTRACT_IN_WENTA", getActivity(), R.string.text_please_wait),
					new ContractInWentaCallback(this, joinedFriends), phoneNumbers);
		} else {
			// With no queryable numbers, every contact goes into the invite section and no joined
			// section is added.
			showContacts(this, null);
		}
	}

	/**
	 * setAdapter must come first because it creates the item list that the later calls append to.
	 * Contacts are added before joined friends, so the invite header sits at index 0.
	 */
	public static void showContacts(ContractFragment contractFragment, List<ContractInWenta> joinedFriends) {
		// 使用ListView显示获得的联系人列表
		contractFragment.inviteView.setAdapter(contractFragment.getActivity());
		contractFragment.inviteView.setContacts(contractFragment.contacts);
		if (joinedFriends != null && joinedFriends.size() > 0) {
			contractFragment.inviteView.appendJoinedFriends(joinedFriends);
			// The scroll listener is attached only when a joined section exists.
			contractFragment.inviteView.setScrollListener();
		}
		contractFragment.inviteView.refreshList();
	}

	public static void addPhoneBookFriends(ContractFragment contractFragment, List<ContractInWenta> joinedFriends, List<PhoneBookFriend> friends) {

		// Both maps are keyed by phone number. When two contacts share a number, the last one
		// wins, so only that contact object is removed below.
		Map<String, String> phone2Name = new HashMap<String, String>();
		Map<String, ContractNotInWenta> phoneMap = new HashMap<String, ContractNotInWenta>();
		for (ContractNotInWenta contact : contractFragment.contacts) {
			phone2Name.put(contact.getPhoneNumber(), contact.getName());
			phoneMap.put(contact.getPhoneNumber(), contact);
		}

		for (PhoneBookFriend friend : friends) {
			// The name comes from the local contact, or is null when the server returns a number
			// that is not in the map.
			joinedFriends.add(new ContractInWenta(phone2Name.get(friend.phoneNumber), friend.phoneNumber, friend.userName,
					friend.picUrl, friend.userId, friend.following));
			if (phoneMap.containsKey(friend.phoneNumber)) {
				// Removing the match keeps a joined friend out of the invitable list. For example,
				// if contact X has number N and the server returns N, X moves from the invite
				// section to the joined section.
				contractFragment.contacts.remove(phoneMap.get(friend.phoneNumber));
			}
		}
	}

	// 提示输入手机号
	public static void promptBindPhone(final ContractFragment contractFragment) {
		// A null user counts as having no bound phone, giving an empty string.
		final String phoneNumber = UserManager.getInstance().getUser() == null ? "" : UserManager.getInstance().getUser().phoneNumber;

		if (TextUtils.isEmpty(phoneNumber)) {
			// 弹出Dialog提示绑定手机
			if (!BindPhoneDialog.wasShown() && contractFragment.isAdded()) {
				BindPhoneDialog dialog = new BindPhoneDialog(contractFragment.getActivity());
				dialog.show();
			}
		}
	}

	// 提示邀请好友
	public static void promptInviteFriends(final ContractFragment contractFragment) {
		final String phoneNumber = UserManager.getInstance().getUser() == null ? "" : UserManager.getInstance().getUser().phoneNumber;

		// This is the opposite condition to promptBindPhone: only users with a bound phone get the
		// invite tip.
		if (!TextUtils.isEmpty(phoneNumber)) {
			if (!InviteTipsDialog.wasShown() && contractFragment.isAdded()) {
				InviteTipsDialog dialog = new InviteTipsDialog(contractFragment.getActivity());
				dialog.show();
			}
		}
	}
}
