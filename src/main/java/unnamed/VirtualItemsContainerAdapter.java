/*
 * Lays out one container's virtual items, choosing a super card or bubble row layout by item type.
 * The type also serves as the view type, so recycled rows always come back with the matching
 * layout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalsania.wenta.network.entity.VirtualItem;
import com.jalsania.wenta.network.entity.WendouItem;
import com.jalsania.wenta.wendou.VirtualItemsContainer;
import com.jalsania.wenta.wendou.VirtualItemsView;
import com.education.b.tools.R;

public final class VirtualItemsContainerAdapter extends BaseAdapter {
	private VirtualItemsContainer container;
	
	public VirtualItemsContainerAdapter(VirtualItemsContainer container) {
		super();
		this.container = container;
	}
	
	@Override
	public final View getView(int position, View convertView,
			ViewGroup parent) {
		View view = convertView;
		// The item is read before inflating because its type picks the layout.
		VirtualItem virtualItem = container.items.get(position);
		// A recycled row is reused without inflating; since getItemViewType returns the item type,
		// the list hands back only rows built for that type.
		if (convertView == null) {
			switch(virtualItem.getItemTypeId()) {
			case 3:
				view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_my_items_super_card, null);
				break;
			case 4:
			default:
				view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_my_items_bubble, null);
				break;
			}
		}
		// Only rows that are VirtualItemsView get the item; any other view is returned unbound.
		if (view instanceof VirtualItemsView) {
			((VirtualItemsView)view).setWendouItem(container.items.get(position));
		}
		return view;
	}
	
	@Override
	public final int getItemViewType(int position) {
		// Android needs view types in the range 0 to getViewTypeCount() minus 1, so every type id
		// must be below ITEM_TYPE_NAMES.length; for example, id 4 needs at least 5 names.
		return container.items.get(position).getItemTypeId();
	}
	
	@Override
	public final int getViewTypeCount() {
		return WendouItem.ITEM_TYPE_NAMES.length;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final Object getItem(int position) {
		return container.items.get(position);
	}

	@Override
	public final int getCount() {
		// A null list shows zero rows. The other methods read items directly, so they are called
		// only when count is above zero.
		return container.items == null ? 0 : container.items.size();
	}
}
