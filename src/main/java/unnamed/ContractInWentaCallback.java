package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.invite.contact.ContractFragment;
import com.jalsania.wenta.network.entity.PhoneBookFriendBean;

import java.util.ArrayList;

/**
 * The server has said which contacts use the app: they are listed as joined, the rest as
 * invitable, and the bind-phone or invite tip may show. On failure every contact is invitable.
 */
public final class ContractInWentaCallback extends RequestCallback {
	private final ContractFragment fragment;
	private final ArrayList<ContractInWenta> joinedFriends;

	public ContractInWentaCallback(ContractFragment fragment, ArrayList<ContractInWenta> joinedFriends) {
		this.fragment = fragment;
		this.joinedFriends = joinedFriends;
	}

	@Override
	public void onSuccess(XNetTag tag, String body, XNetResponse response) {
		ContractFragment.addPhoneBookFriends(fragment, joinedFriends, ((PhoneBookFriendBean) response).value);
		ContractFragment.showContacts(fragment, joinedFriends);
		ContractFragment.promptBindPhone(fragment);
		ContractFragment.promptInviteFriends(fragment);
	}

	@Override
	public void onFailure(XNetTag tag, Throwable error) {
		ContractFragment.showContacts(fragment, null);
	}
}
