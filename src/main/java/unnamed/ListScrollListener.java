package unnamed;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

/**
 * Pauses image loading while a list flings, so scrolling stays smooth.
 */
public final class ListScrollListener extends PauseOnScrollListener {

	public ListScrollListener() {
		super(ImageLoader.getInstance(), false, true);
	}
}
