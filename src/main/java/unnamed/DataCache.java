package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Values one screen hands to the next in memory, by key (the camera's blur score for the
 * question screen, for one).
 */
public final class DataCache {
	private final Map<String, Object> values = new HashMap<String, Object>();

	public void put(String key, Object value) {
		values.put(key, value);
	}

	/**
	 * The value under key, or null when there is none.
	 */
	public <T> T get(String key, Class<T> clazz) {
		return clazz.cast(values.get(key));
	}

	public void remove(String key) {
		values.remove(key);
	}
}
