package unnamed;

import android.widget.BaseAdapter;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.util.widget.DSRefreshListView;

import java.util.List;

/**
 * A page of the signed-in user's own list (NetworkRequests.requestUserList) added to its items,
 * the first page in place of them; the list view then stops refreshing and loading.
 */
public abstract class UserListCallback<T> extends RequestCallback {
	private final List<T> items;
	private final BaseAdapter adapter;
	private final DSRefreshListView listView;
	private final boolean first;

	public UserListCallback(List<T> items, BaseAdapter adapter, DSRefreshListView listView, boolean first) {
		this.items = items;
		this.adapter = adapter;
		this.listView = listView;
		this.first = first;
	}

	/** The rows of the reply. */
	protected abstract List<T> page(XNetResponse response);

	@Override
	public void onSuccess(XNetTag tag, String body, XNetResponse response) {
		if (first) {
			items.clear();
		}
		items.addAll(page(response));
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onFinish(XNetTag tag) {
		listView.finishRefresh();
		listView.updateFooter();
		listView.hideLoading();
	}
}
