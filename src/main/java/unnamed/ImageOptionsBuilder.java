package unnamed;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Builds display options from others (UIL's DisplayImageOptions.Builder.cloneFrom) with the
 * drawable shown while loading replaced by placeholderResId, 0 for none.
 */
public final class ImageOptionsBuilder {
	public int placeholderResId;
	private DisplayImageOptions from;

	public ImageOptionsBuilder copyFrom(CaptchaOptions options) {
		from = options.options;
		return this;
	}

	public CaptchaOptions build() {
		return new CaptchaOptions(new DisplayImageOptions.Builder().cloneFrom(from).showImageOnLoading(placeholderResId)
				.build());
	}
}
