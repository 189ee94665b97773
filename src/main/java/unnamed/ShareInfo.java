package unnamed;

/**
 * The links of one invite share.
 */
public final class ShareInfo {
	private final String inviteUrl;

	ShareInfo(String inviteUrl) {
		this.inviteUrl = inviteUrl;
	}

	public String getInviteUrl() {
		return inviteUrl;
	}
}
