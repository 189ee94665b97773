package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.network.entity.BubbleBean;

import java.util.List;

/**
 * Keeps the server's chat-bubble ids for the rest of the run.
 */
public final class GetBubbleCallback extends ApiCallback {
	static List<Integer> bubbleIds;

	@Override
	public final void onSuccess(XNetTag tag, String body, XNetResponse response) {
		bubbleIds = ((BubbleBean) response).value;
	}
}
