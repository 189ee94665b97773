package unnamed;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Display options handed to the image loader: Universal Image Loader's DisplayImageOptions.
 */
public class CaptchaOptions {

	final DisplayImageOptions options;

	CaptchaOptions(DisplayImageOptions options) {
		this.options = options;
	}
}
