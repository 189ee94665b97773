package unnamed;

import com.jalsania.wenta.network.entity.Answer;
import com.education.b.tools.R;

/**
 * Applies send results to rows by comparing content text, so the first row with equal content is
 * the one updated. Every item's content must be non-null, and so must the incoming answer's for a
 * match.
 */
final class AnswerActionCallback implements AnswerListener {
	private AnswerListAdapter2 owner;
	
	AnswerActionCallback(final AnswerListAdapter2 owner) {
		this.owner = owner;
	}
	
	@Override
	public void onSent(final Object objectWithFailed) {
		if(objectWithFailed instanceof Answer) {
			final Answer answer = (Answer) objectWithFailed;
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
	public void onSending(final Object objectWithSuccess) {
		if(objectWithSuccess instanceof Answer) {
			final Answer answer = (Answer) objectWithSuccess;
			for (int i = 0; i <= this.owner.items.size() - 1; i++) {
				if(this.owner.items.get(i).answer.content.equals(answer.content)) {
					// Because of the guard, only the first success copies aId, starType and
					// submitTimeString onto the row. A repeated success leaves them unchanged.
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
	public void onImageUpdated(final Object objectWithServerReady) {
		if(objectWithServerReady instanceof Answer) {
			final Answer answer = (Answer) objectWithServerReady;
			for (int i = 0; i <= this.owner.items.size() - 1; i++) {
				// The image URL is copied whatever the row's state, and the list is refreshed even
				// when no row matches.
				if(this.owner.items.get(i).answer.content.equals(answer.content)) {
					this.owner.items.get(i).answer.imgUrl = answer.imgUrl;
					break;
				}
			}
			
			this.owner.notifyDataSetChanged();
		}
	}
	
	@Override
	public void onFailed(final Object objectWithFailed, final String failedTips) {
		if(objectWithFailed instanceof Answer) {
			final Answer answer = (Answer) objectWithFailed;
			for (int i = 0; i <= this.owner.items.size() - 1; i++) {
				if(this.owner.items.get(i).answer.content.equals(answer.content)) {
					// The hint is built from failedTips only on the first rejection. Later
					// rejections keep the first message.
					if(this.owner.items.get(i).state != 3) {
						this.owner.items.get(i).state = 3;
						this.owner.items.get(i).hint = this.owner.context2.getString(
								R.string.text_click_ro_edit_hint, failedTips);
					}
					break;
				}
			}
			this.owner.notifyDataSetChanged();
		}
	}
}
