package unnamed;

import com.nostra13.universalimageloader.core.assist.FailReason;

/**
 * Why an image failed to load (UIL's FailReason).
 */
public final class Lp {
	final FailReason reason;

	Lp(FailReason reason) {
		this.reason = reason;
	}
}
