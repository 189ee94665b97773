/*
 * Applies a successful set-bubble response: records the item as the user's bubble, shows a success
 * toast and posts a bus event before the base handling runs.
 */
package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.education.b.tools.R;

final class SetQiPaoCallback extends ApiCallback {
	private MyItemsBubbleClickListener listener;
	
	SetQiPaoCallback(MyItemsBubbleClickListener listener) {
		super();
		this.listener = listener;
	}
	
	@Override
	public final void onResponse(XNetTag tag, String body, ApiResponse response) {
		// Stores the item id in the shared user object, which other code then sees as the current
		// bubble.
		UserManager.getInstance().getUser().qiPaoId = listener.bubbleView.item.getItemId();
		AppHelper.showYellowToast(listener.bubbleView.getContext(), R.string.text_set_success);
		UserManager.getInstance().getUser().qiPaoId  = listener.bubbleView.item.getItemId();
		// Subscribers to event code 3 get the notice after the user state has changed.
		EventCenter.getInstance().post(new BusEvent(3));
		super.onResponse(tag, body, response);
	}
}
