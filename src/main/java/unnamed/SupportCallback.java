package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.network.entity.Answer;

/**
 * The server took a support: the answer counts one more and can't be supported again, and its row
 * shows it supported (selected). A refusal's message is toasted by the request.
 */
final class SupportCallback extends RequestCallback {
	private final AnswerViewHolder2 holder;
	private final Answer answer;

	SupportCallback(SupportClickListener listener, AnswerViewHolder2 holder, Answer answer) {
		this.holder = holder;
		this.answer = answer;
	}

	SupportCallback(SupportClickListener2 listener, AnswerViewHolder2 holder, Answer answer) {
		this.holder = holder;
		this.answer = answer;
	}

	@Override
	public void onSuccess(XNetTag tag, String body, XNetResponse response) {
		super.onSuccess(tag, body, response);
		answer.supportNum++;
		answer.isSupported = false;
		holder.supportCountView.setText(String.valueOf(answer.supportNum));
		holder.supportLayout.setSelected(true);
	}
}
