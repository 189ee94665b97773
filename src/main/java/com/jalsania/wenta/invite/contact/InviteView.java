/*
 * Custom view holding a pinned-section list of invite rows, an invite button and two type labels.
 * setAdapter builds a fresh item list shared with the adapter. setContacts and appendJoinedFriends
 * then append header, tip and contact rows to that list, and refreshList redraws it. The listener
 * objects created here receive this view, and the public static helpers take the view as an
 * argument. Through them, outside code can recompute whether any contact is ticked, show or hide
 * the invite button, send the SMS invite, report the invited contacts and read the list, labels
 * and invite header index.
 */
package com.jalsania.wenta.invite.contact;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.util.widget.PinnedSectionListView;
import com.education.b.tools.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ContractChangeListener;
import unnamed.ContractInWenta;
import unnamed.ContractListAdapter;
import unnamed.ContractNotInWenta;
import unnamed.ContractScrollListener;
import unnamed.InviteButtonClickListener;
import unnamed.InviteItem;
import unnamed.InviteTipItem;
import unnamed.InviteTypeItem;
import unnamed.NetworkRequests;

public class InviteView extends FrameLayout {
	// 控件
	private PinnedSectionListView listView;
	private TextView bottomTypeText;
	private TextView aboveTypeText;
	private Button inviteButton;

	private ContractListAdapter adapter;
	/**
	 * This is the same list object the fragment passed in, and selection state is read from its
	 * elements.
	 */
	private List<ContractNotInWenta> contacts;
	private List<InviteItem> items;

	// 第一条好友邀请标签的索引
	private int sectionIndex = -1;
	/**
	 * Cached result of updateSelection; it stays false until a scan finds a ticked contact.
	 */
	private boolean hasSelectedContact;

	public InviteView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		// Inflates the layout directly into this FrameLayout, so the findViewById calls below
		// search its children.
		LayoutInflater.from(getContext()).inflate(R.layout.view_contract, this, true);

		bottomTypeText = (TextView) findViewById(R.id.textView_contract_type_bottom);
		aboveTypeText = (TextView) findViewById(R.id.textView_contract_type_invite_above);
		inviteButton = (Button) findViewById(R.id.button_invite);
		listView = (PinnedSectionListView) findViewById(R.id.listView_invite);

		// 关闭listView的阴影
		listView.setShadowVisible(false);
	}

	public InviteView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public InviteView(Context context) {
		this(context, null, 0);
	}

	public void setAdapter(Activity activity) {
		// Each call replaces the item list, so rows from an earlier fill are dropped; setContacts,
		// appendJoinedFriends and refreshList need this called first.
		items = new ArrayList<InviteItem>();
		adapter = new ContractListAdapter(items, activity);
		listView.setAdapter(adapter);

		inviteButton.setOnClickListener(new InviteButtonClickListener(this));

		adapter.setChangeListener(new ContractChangeListener(this));
	}

	public void setScrollListener() {
		listView.setOnScrollListener(new ContractScrollListener(this));
	}

	public static void updateInviteButton(InviteView inviteView) {
		if (inviteView.hasSelectedContact) {
			inviteView.inviteButton.setVisibility(View.VISIBLE);
		} else {
			inviteView.inviteButton.setVisibility(View.GONE);
		}
	}

	public static void updateSelection(InviteView inviteView) {
		// The flag is reset first, so a null or empty contact list reads as nothing selected.
		inviteView.hasSelectedContact = false;
		if (inviteView.contacts == null || inviteView.contacts.size() == 0) {
			return;
		} else {
			for (ContractNotInWenta contact : inviteView.contacts) {
				if (contact.isSelected()) {
					inviteView.hasSelectedContact = true;
					break;
				}
			}
		}
	}

	public final void appendJoinedFriends(List<ContractInWenta> joinedFriends) {
		if (joinedFriends != null && joinedFriends.size() > 0) {
			// 已加入的联系人
			addSectionHeader(R.string.text_joined_wenta, false);
			for (ContractInWenta friend : joinedFriends) {
				items.add(friend);
			}
		}
	}

	private void addSectionHeader(int typeTextId, boolean invite) {
		if (invite) {
			// The index is recorded before adding, so sectionIndex points at the header row
			// itself. When setContacts runs on an empty item list, as in showContacts, the header
			// is row 0, the tip is row 1 and contacts start at row 2.
			sectionIndex = items.size();
		}
		items.add(new InviteTypeItem(typeTextId));
	}

	public final void setContacts(List<ContractNotInWenta> contracts) {
		if (contracts != null) {
			addSectionHeader(R.string.text_contract_friends, true);
			items.add(new InviteTipItem(R.string.text_invete_tip));
			this.contacts = contracts;
			for (ContractNotInWenta contact : contracts) {
				items.add(contact);
			}
		}
	}

	public final void refreshList() {
		adapter.notifyDataSetChanged();
	}

	// 邀请通讯录好友
	public static void sendSmsInvite(InviteView inviteView) {
		StringBuilder smsBody = new StringBuilder();
		// With selected numbers A and B, the URI becomes sms:;A;B, with each number preceded by a
		// semicolon.
		smsBody.append("sms:");
		for (ContractNotInWenta contact : inviteView.contacts) {
			if (contact.isSelected()) {
				smsBody.append(";");
				smsBody.append(contact.getPhoneNumber());
			}
		}
		Uri uri = Uri.parse(smsBody.toString());
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		// The invite text is sent in the sms_body extra, which SMS apps read to prefill the
		// message.
		intent.putExtra("sms_body", inviteView.getContext().getString(R.string.text_contract_invite));
		inviteView.getContext().startActivity(intent);
	}

	/**
	 * @brief 打邀请的tag
	 * @param inviteView
	 */
	public static void sendInviteTag(InviteView inviteView) {
		List<String> phones = new ArrayList<String>();
		List<String> userNames = new ArrayList<String>();

		// phones and userNames are filled in step, so index i of each list describes the same
		// selected contact.
		for (ContractNotInWenta contact : inviteView.contacts) {
			if (contact.isSelected()) {
				phones.add(contact.getPhoneNumber());
				userNames.add(contact.getName());
			}
		}

		XNetTag tag = new XNetTag();
		NetworkRequests.reportInvitedContracts(tag, null, phones, userNames);
	}

	/**
	 * These static getters give outside listener classes access to private state.
	 */
	public static PinnedSectionListView getListView(InviteView inviteView) {
		return inviteView.listView;
	}

	public static TextView getBottomTypeText(InviteView inviteView) {
		return inviteView.bottomTypeText;
	}

	public static TextView getAboveTypeText(InviteView inviteView) {
		return inviteView.aboveTypeText;
	}

	public static int getSectionIndex(InviteView inviteView) {
		return inviteView.sectionIndex;
	}

	public static boolean hasSelectedContact(InviteView inviteView) {
		return inviteView.hasSelectedContact;
	}
}
