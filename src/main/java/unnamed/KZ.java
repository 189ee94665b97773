package unnamed;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * The image loader (UIL's ImageLoader). a() gives the one instance.
 */
public final class KZ {
	private static final KZ instance = new KZ();

	public static KZ a() {
		return instance;
	}

	/** Sets the loader up; the first configuration stays. */
	public void a(La config) {
		ImageLoader.getInstance().init(config.configuration);
	}
}
