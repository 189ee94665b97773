package unnamed;

import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;

/**
 * Decodes the loaded images (UIL's BaseImageDecoder), without its debug log.
 */
public final class KR extends BaseImageDecoder {

	public KR() {
		super(false);
	}
}
