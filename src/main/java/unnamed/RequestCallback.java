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
	}

	@Override
	public void onFailure(XNetTag tag, Throwable error) {
	}

	@Override
	public void onFinish(XNetTag tag) {
	}
}
