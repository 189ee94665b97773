/*
 * Updates the adapter's rows when an answer's send succeeds, fails or is refused, or when the
 * answer gets an image URL. Each callback ignores data that is not an Answer, finds the first row
 * whose answer content equals the incoming one, changes that row, and redraws the list even when
 * no row matched.
 */
package unnamed;

import com.jalsania.wenta.network.entity.Answer;
import com.education.b.tools.R;

/**
 * <p>改变某条回答的状态，失败、重新提交。。。</p>
 *
 */
final class AnswerStateListener implements AnswerListener {
	
	private AnswerListAdapter adapter;
	
	AnswerStateListener(AnswerListAdapter adapter) {
	    this.adapter = adapter;
	}

	@Override
	public final void onSent(Object data) {
		if (data instanceof Answer) {
			Answer sent = (Answer) data;
			
			// Matching by content means that of two rows with identical text only the first
			// changes; a row already in state 1 keeps its aId, starType and time.
			for (int i=0; i<=adapter.items.size()-1; i++) {
				if (adapter.items.get(i).answer.content.equals(sent.content)) {
					if (adapter.items.get(i).state != 1) {

						adapter.items.get(i).state = 1;
						adapter.items.get(i).answer.aId = sent.aId;
						adapter.items.get(i).answer.starType = sent.starType;
						adapter.items.get(i).answer.submitTimeString = sent.submitTimeString;

					}
					break;
				}
			}
			
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public final void onFailed(Object data) {
		if (data instanceof Answer) {
			Answer failed = (Answer) data;
			
			for (int i=0; i<=adapter.items.size()-1; i++) {
				if (adapter.items.get(i).answer.content.equals(failed.content)) {
					if (adapter.items.get(i).state != 2) {
						adapter.items.get(i).state = 2;
					}
					break;
				}
			}
			
			adapter.notifyDataSetChanged();
		}
	}
	
	@Override
	public final void onRefused(Object data, String hint) {
		if (data instanceof Answer) {
			Answer refused = (Answer) data;
			
			for (int i=0; i<=adapter.items.size()-1; i++) {
				if (adapter.items.get(i).answer.content.equals(refused.content)) {
					if (adapter.items.get(i).state != 3) {
						adapter.items.get(i).state = 3;
						// The server's hint is inserted into text_click_ro_edit_hint, and getView
						// shows the result in the time slot.
						adapter.items.get(i).hint = adapter.context.getString(R.string.text_click_ro_edit_hint, hint);
					}
					break;
				}
			}
			
			adapter.notifyDataSetChanged();
		}
	}
	
	@Override
	public final void onImageUpdated(Object data) {
		if (data instanceof Answer) {
			Answer answer = (Answer) data;
			
			for (int i=0; i<=adapter.items.size()-1; i++) {
				if (adapter.items.get(i).answer.content.equals(answer.content)) {
					adapter.items.get(i).answer.imgUrl = answer.imgUrl;
					break;
				}
			}
			
			adapter.notifyDataSetChanged();
		}
	}
	
}
