package unnamed;

import android.support.v4.view.ViewPager;

/**
 * A pager's page listener, as the app's pagers take it.
 */
public interface PageChangeListener extends ViewPager.OnPageChangeListener {
}
