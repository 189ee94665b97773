package unnamed;

import java.io.Serializable;
import java.util.HashMap;

/**
 * The content to share per target id (0 WeChat, 1 Weibo, 3 QQ, 4 WeChat timeline, 6 QZone), handed
 * to the share screen in an extra. It keeps a copy of what is put, so a caller may change and put
 * the same content again for another target.
 */
public class ShareContainer implements Serializable {
	private final HashMap<Integer, ShareContent> contents = new HashMap<Integer, ShareContent>();

	public void put(int targetId, ShareContent content) {
		contents.put(targetId, content.copy());
	}

	/**
	 * The target's content, or null when there is none for it.
	 */
	public ShareContent get(int targetId) {
		return contents.get(targetId);
	}
}
