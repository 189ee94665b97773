package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.network.entity.Answer;

/**
 * AdoptCallback for AnswerListAdapter2.
 */
final class AdoptListener extends RequestCallback {
	private final AdoptCallback callback;

	AdoptListener(AnswerListAdapter2 adapter, Answer answer) {
		callback = new AdoptCallback(adapter, answer);
	}

	@Override
	public void onSuccess(XNetTag tag, String body, XNetResponse response) {
		callback.onSuccess(tag, body, response);
	}
}
