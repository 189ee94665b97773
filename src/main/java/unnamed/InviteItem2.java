package unnamed;

import com.jalsania.wenta.network.entity.WeiboFriendInWenta;

/**
 * A row of the Weibo friends list: the Weibo friend, and the user bound to that account if any.
 */
public final class InviteItem2 {
	public final WeiboFriendCandidate friend;
	public final WeiboFriendInWenta wentaFriend;

	public InviteItem2(WeiboFriendCandidate friend, WeiboFriendInWenta wentaFriend) {
		this.friend = friend;
		this.wentaFriend = wentaFriend;
	}
}
