package unnamed;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Display options as KY builds them (UIL's DisplayImageOptions).
 */
public final class KX extends CaptchaOptions {

	KX(DisplayImageOptions options) {
		super(options);
	}
}
