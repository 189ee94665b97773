/*
 * Handles clicks on an answer row's support button; getView creates it with the row's answer and
 * view holder. A click on the user's own answer shows a toast, and so does a click on an answer
 * whose isSupported flag is false. Otherwise, if the network is connected, it sends a commend
 * request for the answer's qId and aId and hands SupportCallback the holder and the answer.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.jalsania.wenta.network.entity.Answer;
import com.education.b.tools.R;

final class SupportClickListener2 implements View.OnClickListener {
	AnswerListAdapter2 adapter;
	private final Answer answer;
	private final AnswerViewHolder2 holder;
	
	SupportClickListener2(final AnswerListAdapter2 adapter, final Answer answer, final AnswerViewHolder2 holder) {
		this.adapter = adapter;
		this.answer = answer;
		this.holder = holder;
	}
	
	@Override
	public void onClick(final View view) {
		if(this.answer.uId.equals(UserManager.getInstance().getUser().uId)) {
			Toast.makeText(this.adapter.context,
					this.adapter.context.getResources().getString(R.string.text_cannot_support_my_answer),
					Toast.LENGTH_SHORT).show();
		} else if(!this.answer.isSupported) {
			Toast.makeText(this.adapter.context,
					this.adapter.context.getResources().getString(R.string.text_had_to_right_answer),
					Toast.LENGTH_SHORT).show();
		} else {
			// When offline, a press only shows the network error toast and sends nothing.
			if(!NetworkRequests.isConnected()) {
				Toast.makeText(this.adapter.context,
						this.adapter.context.getResources().getString(R.string.text_network_error),
						Toast.LENGTH_SHORT).show();
			} else {
				NetworkRequests.commendAnswer(new BindingRelationShipsRequest(
						"commend", this.adapter.context), answer.qId, answer.aId,
						new SupportCallback(this, holder, answer));
			}
		}
	}
}
