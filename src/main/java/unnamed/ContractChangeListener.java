package unnamed;

import com.jalsania.wenta.invite.contact.InviteView;

/**
 * After a contact is checked or unchecked, the invite button shows while any is checked.
 */
public final class ContractChangeListener implements Runnable {
	private final InviteView inviteView;

	public ContractChangeListener(InviteView inviteView) {
		this.inviteView = inviteView;
	}

	@Override
	public void run() {
		InviteView.updateSelection(inviteView);
		InviteView.updateInviteButton(inviteView);
	}
}
