package unnamed;

import com.sina.weibo.sdk.openapi.models.User;

import java.util.List;

/**
 * Hears a page of Weibo friends, or null when Weibo failed.
 */
public interface WeiboFriendsListener {
	void onFriendsLoaded(List<User> users);
}
