package unnamed;

import com.jalsania.wenta.core.Core;
import com.education.b.tools.R;

/**
 * The Weibo topic invites are posted under.
 */
public final class TopicProvider {
	public static String getTopic() {
		return Core.getInstance().getString(R.string.text_invite_weibo_topic);
	}
}
