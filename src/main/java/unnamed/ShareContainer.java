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
	 * The same content for every target.
	 */
	public void addContent(ShareContent content) {
		for (int targetId : new int[] { 0, 1, 3, 4, 6 }) {
			put(targetId, content);
		}
	}

	/**
	 * The content for each of the targets.
	 */
	public void addContent(int[] targetIds, ShareContent content) {
		for (int targetId : targetIds) {
			put(targetId, content);
		}
	}

	/**
	 * The target's content, or null when there is none for it.
	 */
	public ShareContent get(int targetId) {
		return contents.get(targetId);
	}
}
