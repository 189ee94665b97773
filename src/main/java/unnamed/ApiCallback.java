package unnamed;

import com.jalsania.mobile.library.xnet.parser.XNetParser;
import com.jalsania.mobile.library.xnet.tag.XNetTag;

import org.apache.http.client.methods.HttpUriRequest;

/**
 * Base listener for API requests: every callback does nothing, so subclasses override only what
 * they need.
 */
public abstract class ApiCallback implements XNetParser.Listener {

	@Override
	public void onStart(XNetTag tag) {
	}

	@Override
	public void onRequest(XNetTag tag, HttpUriRequest request) {
	}

	@Override
	public void onSuccess(XNetTag tag, String body, XNetResponse response) {
	}

	@Override
	public void onFailure(XNetTag tag, Throwable error) {
	}

	@Override
	public void onCancel(XNetTag tag) {
	}
}
