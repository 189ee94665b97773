package unnamed;

/**
 * Loads an image by url with no view to show it in, under the name the question screen uses; the
 * work is ImageLoadManager's.
 */
public final class ImageLoader {
	private static final ImageLoader instance = new ImageLoader();

	public static ImageLoader getInstance() {
		return instance;
	}

	public void load(String url, CaptchaLoadListener listener) {
		ImageLoadManager.getInstance().display(url, listener);
	}
}
