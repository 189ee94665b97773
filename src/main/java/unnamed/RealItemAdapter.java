/*
 * Feeds a list with the fragment's real items, one row per item. Every call reads the list afresh
 * through RealItemFragment.getRealItems, so count and rows follow its current contents.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalsania.wenta.wendou.RealItemFragment;
import com.jalsania.wenta.wendou.RealItemsView;
import com.education.b.tools.R;

public final class RealItemAdapter extends BaseAdapter {
	private RealItemFragment fragment;
	
	public RealItemAdapter(RealItemFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final View getView(int position, View convertView,
			ViewGroup parent) {
		View view = convertView;
		// A recycled row is reused as is; a new one is inflated with the parent for layout params
		// but not attached. Either way, the row is cast to RealItemsView and given the item at
		// this position, so the row layout must be that view.
		if (convertView == null) {
			view = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.item_real_item, parent, false);
		}
		((RealItemsView)view).setRealItem(RealItemFragment.getRealItems(fragment).get(position));
		return view;
	}

	@Override
	public final long getItemId(int position) {
		// The id is just the position, so it does not stay with an item when the list changes.
		return position;
	}

	@Override
	public final Object getItem(int position) {
		return RealItemFragment.getRealItems(fragment).get(position);
	}

	@Override
	public final int getCount() {
		return RealItemFragment.getRealItems(fragment).size();
	}
}
