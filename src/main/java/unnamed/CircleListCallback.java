package unnamed;

import android.view.View;

import com.jalsania.wenta.network.entity.CircleComment;

/**
 * Hears taps on the rows of a topic's comment list: a floor (reply to it), a long press on a floor,
 * and the header tag above floors that do not start at the first.
 */
public interface CircleListCallback {
	void onCommentClick(CircleComment comment);

	void onCommentLongClick(CircleComment comment, View view);

	void onHeaderTagClick();
}
