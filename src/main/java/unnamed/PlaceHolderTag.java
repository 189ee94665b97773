package unnamed;

import com.jalsania.wenta.daily.detail.DailyDetailPlaceHolderView;

/**
 * The tag of a daily detail page: the page's view.
 */
final class PlaceHolderTag {
	final DailyDetailPlaceHolderView placeHolderView;

	PlaceHolderTag(PreNextPagerAdapter adapter, DailyDetailPlaceHolderView placeHolderView) {
		this.placeHolderView = placeHolderView;
	}
}
