package unnamed;

/**
 * The options images show with unless a screen gives its own: the avatar options.
 */
public final class DefaultImageOptions {

	public static CaptchaOptions get() {
		return ImageLoaderHelper.getAvatarOptions();
	}
}
