package unnamed;

/**
 * A Weibo friend who may be invited, and whether the user has checked them.
 */
public final class WeiboFriendCandidate {
	public String nickname;
	public String avatarUrl;
	public String platformId;
	public String name;
	public boolean selected;
}
