package unnamed;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The image loader's configuration (UIL's ImageLoaderConfiguration), built by Lc.
 */
public final class La {

	final ImageLoaderConfiguration configuration;

	La(ImageLoaderConfiguration configuration) {
		this.configuration = configuration;
	}
}
