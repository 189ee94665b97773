package unnamed;

import android.widget.Toast;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.util.widget.DSRefreshListViewWithRandom;

/**
 * A page of circle topics for a topic list (the circle, my circle): the first page replaces the
 * rows; a short page means no more. A later page asked for before the rows changed (a refresh came
 * between) is dropped.
 */
public final class TopicPageCallback extends RequestCallback {
	private OtherUserListAdapter<?> adapter;
	private DSRefreshListViewWithRandom listView;
	private int start;

	public TopicPageCallback(OtherUserListAdapter<?> adapter, DSRefreshListViewWithRandom listView, int start) {
		this.adapter = adapter;
		this.listView = listView;
		this.start = start;
	}

	@Override
	public void onSuccess(XNetTag tag, String body, XNetResponse response) {
		if (start == 0 || start == adapter.getCount()) {
			listView.setHasMore(adapter.addPage(response, start == 0) >= 10);
		}
	}

	@Override
	public void onFailure(XNetTag tag, Throwable error) {
		Toast.makeText(listView.getContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onFinish(XNetTag tag) {
		listView.onRefreshComplete();
	}
}
