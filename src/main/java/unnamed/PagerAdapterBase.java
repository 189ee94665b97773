package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Three pages: the one before (0), the current one (1) and the one after (2). After a data change
 * the pages before and after are made again, the current one stays.
 */
public abstract class PagerAdapterBase extends PagerAdapter {
	private final View[] pages = new View[3];

	public abstract View createPageView(ViewGroup group);

	public abstract View getPreView(View convertView, ViewGroup group);

	public abstract View getNextView(View convertView, ViewGroup group);

	/** The page shown at the position, or null before it is made. */
	public final View getPage(int position) {
		return pages[position];
	}

	@Override
	public int getCount() {
		return 3;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View page = position == 0 ? getPreView(null, container)
				: position == 1 ? createPageView(container) : getNextView(null, container);
		pages[position] = page;
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
		if (pages[position] == object) {
			pages[position] = null;
		}
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public int getItemPosition(Object object) {
		return object == pages[1] ? POSITION_UNCHANGED : POSITION_NONE;
	}
}
