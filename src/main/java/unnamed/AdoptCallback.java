package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.network.entity.Answer;

/**
 * The adoption went through: the list's question counts as solved. The answer itself is marked
 * through ListenerRegistry, in every list that shows it.
 */
final class AdoptCallback extends RequestCallback {
	private final AnswerListAdapter adapter;

	AdoptCallback(AnswerListAdapter adapter, Answer answer) {
		this.adapter = adapter;
	}

	@Override
	public void onSuccess(XNetTag tag, String body, XNetResponse response) {
		adapter.question.appraise = 1;
	}
}
