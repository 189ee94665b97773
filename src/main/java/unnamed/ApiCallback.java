package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;

import org.apache.http.client.methods.HttpUriRequest;

/**
 * Base listener for API requests: every callback does nothing, so subclasses override only what
 * they need, the request's end (onFinish) too.
 */
public abstract class ApiCallback implements XNetListener {

	@Override
	public void onStart(XNetTag tag) {
	}

	@Override
	public void onRequest(XNetTag tag, HttpUriRequest request) {
	}

	@Override
	public void onSuccess(XNetTag tag, String body, XNetResponse response) {
		onResponse(tag, body, response instanceof ApiResponse ? (ApiResponse) response : null);
	}

	/**
	 * A success, under the name callbacks override whose reply's value is not read.
	 */
	public void onResponse(XNetTag tag, String body, ApiResponse response) {
	}

	@Override
	public void onFailure(XNetTag tag, Throwable error) {
	}

	@Override
	public void onCancel(XNetTag tag) {
	}

	@Override
	public void onFinish(XNetTag tag) {
	}
}
