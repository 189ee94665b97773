package unnamed;

import android.content.Context;

/**
 * A request the user waits for, with its message as a string resource: a store purchase, an
 * unfollow.
 */
public class ShoppingTask extends FeedbackRequest {

	public ShoppingTask(String name, Context context, int message) {
		super(name, context, message);
	}
}
