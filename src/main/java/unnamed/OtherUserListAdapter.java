package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list on a user's page (questions, answers, circle topics): the host requests each page and
 * hands the reply to addPage, which the subclass reads with parseList. A row tap is counted under
 * the list's type and handed to onItemClick.
 */
public abstract class OtherUserListAdapter<T> extends BaseAdapter implements AdapterView.OnItemClickListener {
	protected Context context;
	private final List<T> items;
	/** The role of the user the list belongs to. */
	protected final int userRole;
	/** Whether the list is the viewer's own. */
	protected final boolean mine;

	public OtherUserListAdapter(Context context, List<T> items, int userRole, boolean mine) {
		this.context = context;
		this.items = items == null ? new ArrayList<T>() : items;
		this.userRole = userRole;
		this.mine = mine;
	}

	/** The rows of the reply; null when it holds none. */
	protected abstract List<T> parseList(XNetResponse bean);

	/** The event id a tap on this list is counted under. */
	protected abstract String getListType();

	public abstract void onItemClick(int position);

	/**
	 * Adds a page's rows (the first page replaces the rows) and returns how many it held.
	 */
	public final int addPage(XNetResponse bean, boolean first) {
		List<T> page = parseList(bean);
		if (first) {
			items.clear();
		}
		if (page != null) {
			items.addAll(page);
		}
		notifyDataSetChanged();
		return page == null ? 0 : page.size();
	}

	public final void remove(T item) {
		items.remove(item);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public T getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A list's header rows come before the adapter's.
		int row = position - (parent instanceof ListView ? ((ListView) parent).getHeaderViewsCount() : 0);
		if (row >= 0 && row < items.size()) {
			Analytics.onEvent(context, getListType(), "");
			onItemClick(row);
		}
	}
}
