package unnamed;

/**
 * Unfollows the user of a list row, by its position.
 */
public interface UnfollowListener {
	void unfollow(int position);
}
