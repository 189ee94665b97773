package unnamed;

import android.view.View;

import com.jalsania.wenta.invite.contact.InviteView;

/**
 * Opens the SMS app to the checked contacts and tells the server whom was invited.
 */
public final class InviteButtonClickListener implements View.OnClickListener {
	private final InviteView inviteView;

	public InviteButtonClickListener(InviteView inviteView) {
		this.inviteView = inviteView;
	}

	@Override
	public void onClick(View view) {
		InviteView.sendSmsInvite(inviteView);
		InviteView.sendInviteTag(inviteView);
	}
}
