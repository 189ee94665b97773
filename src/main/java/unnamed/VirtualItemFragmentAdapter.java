/*
 * Shows one row per item group in the fragment's itemGroups. Each row is a VirtualItemsContainer
 * that gets that group's items and title, and every method reads the list afresh so rows follow
 * its current contents.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalsania.wenta.wendou.VirtualItemFragment;
import com.jalsania.wenta.wendou.VirtualItemsContainer;
import com.education.b.tools.R;

public final class VirtualItemFragmentAdapter extends BaseAdapter {
	private VirtualItemFragment fragment;
	
	public VirtualItemFragmentAdapter(VirtualItemFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final View getView(int position, View convertView,
			ViewGroup parent) {
		View view = convertView;
		if (convertView == null) {
			// New rows are inflated without a parent; recycled ones are reused, and both get the
			// group for this position, so the layout's root must be a VirtualItemsContainer.
			view = fragment.getActivity().getLayoutInflater().inflate(R.layout.item_my_items_container, null);
		}
		((VirtualItemsContainer)view).setVirtualItems(fragment.itemGroups.get(position).items, fragment.itemGroups.get(position).title);
		return view;
	}

	@Override
	public final long getItemId(int position) {
		// Position doubles as id, so ids do not stay with a group when the list changes.
		return position;
	}

	@Override
	public final Object getItem(int position) {
		return fragment.itemGroups.get(position);
	}

	@Override
	public final int getCount() {
		// itemGroups must be non-null by the time the list asks for its count.
		return fragment.itemGroups.size();
	}
}
