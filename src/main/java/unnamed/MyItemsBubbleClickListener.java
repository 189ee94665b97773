/*
 * Handles a click on a bubble item view by logging an analytics event and sending a request to
 * make that view's item the user's bubble.
 */
package unnamed;

import android.view.View;

import com.jalsania.wenta.wendou.MyItemsBubbleView;
import com.education.b.tools.R;

public final class MyItemsBubbleClickListener implements View.OnClickListener {
	MyItemsBubbleView bubbleView;
	
	public MyItemsBubbleClickListener(MyItemsBubbleView view) {
		bubbleView = view;
	}

	@Override
	public final void onClick(View v) {
		Analytics.onEvent(bubbleView.getContext(), "2705", "");
		// The callback gets this listener so that on success it can reach bubbleView and its item.
		NetworkRequests.setQiPao(new FeedbackRequest("setQiPao", bubbleView.getContext(), R.string.text_please_wait), bubbleView.item.getItemId(), new SetQiPaoCallback(this));
	}
}
