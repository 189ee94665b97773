/*
 * Keeps the adapter's rows in step with send outcomes for answers. Each callback ignores items
 * that are not an Answer, finds the row whose answer content equals the incoming content, and
 * updates only that first match. It then calls owner.notifyDataSetChanged, which redraws even when
 * no row matched. The states written here are the ones getView switches on: 1 sent, 2 failed and
 * retryable, 3 refused and needing an edit.
 */
package unnamed;

import com.jalsania.wenta.network.entity.Answer;
import com.education.b.tools.R;

final class AnswerActionCallback implements AnswerListener {
	private AnswerListAdapter2 owner;
	
	AnswerActionCallback(final AnswerListAdapter2 owner) {
		this.owner = owner;
	}
	
	@Override
	public void onFailed(final Object item) {
		if(item instanceof Answer) {
			final Answer answer = (Answer) item;
			// Rows are matched by content text, not by aId; when two rows hold equal text, only
			// the earlier one is updated.
			for (int i = 0; i <= this.owner.items.size() - 1; i++) {
				if(this.owner.items.get(i).answer.content.equals(answer.content)) {
					if(this.owner.items.get(i).state != 2) {
						this.owner.items.get(i).state = 2;
					}
					break;
				}
			}
			this.owner.notifyDataSetChanged();
		}
		
	}
	
	@Override
	public void onSent(final Object item) {
		if(item instanceof Answer) {
			final Answer answer = (Answer) item;
			for (int i = 0; i <= this.owner.items.size() - 1; i++) {
				if(this.owner.items.get(i).answer.content.equals(answer.content)) {
					// The state guard makes a repeated onSent a no-op, so id, star type and submit
					// time are copied only on the first success.
					if(this.owner.items.get(i).state != 1) {
						this.owner.items.get(i).state = 1;
						this.owner.items.get(i).answer.aId = answer.aId;
						this.owner.items.get(i).answer.starType = answer.starType;
						this.owner.items.get(i).answer.submitTimeString = answer.submitTimeString;
					}
					break;
				}
			}
			this.owner.notifyDataSetChanged();
		}
		
	}
	
	@Override
	public void onImageUpdated(final Object item) {
		if(item instanceof Answer) {
			final Answer answer = (Answer) item;
			for (int i = 0; i <= this.owner.items.size() - 1; i++) {
				if(this.owner.items.get(i).answer.content.equals(answer.content)) {
					// The image URL is copied whatever state the row is in.
					this.owner.items.get(i).answer.imgUrl = answer.imgUrl;
					break;
				}
			}
			
			this.owner.notifyDataSetChanged();
		}
	}
	
	@Override
	public void onRefused(final Object item, final String message) {
		if(item instanceof Answer) {
			final Answer answer = (Answer) item;
			for (int i = 0; i <= this.owner.items.size() - 1; i++) {
				if(this.owner.items.get(i).answer.content.equals(answer.content)) {
					// The hint is built from message only on the first rejection. Later
					// rejections keep the first message.
					if(this.owner.items.get(i).state != 3) {
						this.owner.items.get(i).state = 3;
						this.owner.items.get(i).hint = this.owner.context.getString(
								R.string.text_click_ro_edit_hint, message);
					}
					break;
				}
			}
			this.owner.notifyDataSetChanged();
		}
	}
}
