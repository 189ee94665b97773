/*
 * Handles a tap on an answer's support button by checking three conditions in order and sending a
 * commend request only when all of them pass, with SupportCallback receiving the holder and the
 * answer.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.jalsania.wenta.network.entity.Answer;
import com.education.b.tools.R;

//赞
final class SupportClickListener implements View.OnClickListener {

	AnswerListAdapter adapter;
	
	private final Answer answer;
	
	private final AnswerViewHolder2 holder;
	
	SupportClickListener(AnswerListAdapter adapter, Answer answer, AnswerViewHolder2 holder) {
	    this.adapter = adapter;
		this.answer = answer;
		this.holder = holder;
	}

	@Override
	public final void onClick(View v) {
		// Own answers stop first with a toast, then an answer whose isSupported is false stops
		// with another toast, then a missing connection stops with a network toast.
		if (answer.uId.equals(UserManager.getInstance().getUser().uId)) {
		    Toast.makeText(adapter.context, adapter.context.getResources().getString(R.string.text_cannot_support_my_answer), Toast.LENGTH_SHORT).show();
			return;
		} 
		
		if (!answer.isSupported) {
		    Toast.makeText(adapter.context, adapter.context.getResources().getString(R.string.text_had_to_right_answer), Toast.LENGTH_SHORT).show();
			return;
		} 
		
		if(!NetworkRequests.isConnected()){
		    Toast.makeText(adapter.context, adapter.context.getResources().getString(R.string.text_network_error), Toast.LENGTH_SHORT).show();
			return;
		}
		
		// The request carries the question and answer ids.
		BindingRelationShipsRequest request = new BindingRelationShipsRequest("commend", adapter.context);
		NetworkRequests.commendAnswer(request, answer.qId, answer.aId, new SupportCallback(this, holder, answer));
	}
	
}
