package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;

import org.apache.http.client.methods.HttpUriRequest;

/**
 * Base listener for API requests with the finish call: every callback does nothing, so subclasses
 * override only what they need.
 */
public abstract class RequestCallback implements XNetListener {

	@Override
	public void onStart(XNetTag tag) {
	}

	@Override
	public void onPrepare(XNetTag tag, HttpUriRequest request) {
	}

	@Override
	public void onSuccess(XNetTag tag, String body, XNetResponse response) {
		onResponse(tag, body, response instanceof ResponseBean ? (ResponseBean) response : null);
	}

	/**
	 * A success, under the name callbacks override whose reply's value is not read.
	 */
	public void onResponse(XNetTag tag, String body, ResponseBean response) {
	}

	/**
	 * A failure, under the name some callbacks override.
	 */
	@Override
	public void onFailure(XNetTag tag, Throwable error) {
		onError(tag, error);
	}

	public void onError(XNetTag tag, Throwable error) {
	}

	@Override
	public void onFinish(XNetTag tag) {
	}
}
