package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;

/**
 * Base listener for API requests whose reply's value is not read: RequestCallback's do-nothing
 * callbacks, with the success under the ApiResponse name.
 */
public abstract class ApiCallback extends RequestCallback {

	@Override
	public void onSuccess(XNetTag tag, String body, XNetResponse response) {
		onResponse(tag, body, response instanceof ApiResponse ? (ApiResponse) response : null);
	}

	/**
	 * A success, under the name callbacks override whose reply's value is not read.
	 */
	public void onResponse(XNetTag tag, String body, ApiResponse response) {
	}
}
