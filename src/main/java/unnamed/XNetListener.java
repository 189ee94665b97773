package unnamed;

import com.jalsania.mobile.library.xnet.parser.XNetParser;
import com.jalsania.mobile.library.xnet.tag.XNetTag;

import org.apache.http.client.methods.HttpUriRequest;

/**
 * A request's listener that also hears when the request is built (onPrepare, on the network
 * thread) and when it is over (onFinish, last, whatever the outcome). A cancel is heard only as
 * that onFinish.
 */
public interface XNetListener extends XNetParser.Listener {
	default void onPrepare(XNetTag tag, HttpUriRequest request) {
	}

	void onFinish(XNetTag tag);

	@Override
	default void onStart(XNetTag tag) {
	}

	@Override
	default void onFailure(XNetTag tag, Throwable error) {
	}

	@Override
	default void onRequest(XNetTag tag, HttpUriRequest request) {
		onPrepare(tag, request);
	}

	@Override
	default void onCancel(XNetTag tag) {
	}
}
