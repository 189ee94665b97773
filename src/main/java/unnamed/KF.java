package unnamed;

import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;

/**
 * Memory cache of at most maxSize bytes that drops the least recently used bitmap first (UIL's
 * LruMemoryCache).
 */
public final class KF extends LruMemoryCache {

	public KF(int maxSize) {
		super(maxSize);
	}
}
