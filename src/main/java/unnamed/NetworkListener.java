package unnamed;

import com.jalsania.wenta.util.widget.DSRefreshListView;

/**
 * Hears a DSRefreshListView ask for its first page (pulled or refreshed) and for the next one
 * (scrolled to its end).
 */
public interface NetworkListener {
	void onRefresh(DSRefreshListView listView);

	void onLoadMore(DSRefreshListView listView);
}
