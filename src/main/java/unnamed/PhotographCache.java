package unnamed;

import com.jalsania.wenta.network.entity.PhotographMsgsBean;

/**
 * The photograph messages kept between runs in DataStore.
 */
public final class PhotographCache {
	private static final String NAME = "PHOTOGRAPH_MSGS";
	public PhotographMsgsBean bean;

	public PhotographCache(RefreshManager manager) {
	}

	public PhotographMsgsBean loadBean() {
		return DataStore.get(NAME, PhotographMsgsBean.class);
	}

	void save() {
		DataStore.put(NAME, bean);
	}

	/**
	 * Drops the message of the record, which needs no more telling of.
	 */
	public static void evict(String photographRecordId) {
		PhotographCache cache = RefreshManager.getInstance().photographCache;
		if (cache.bean == null) {
			cache.bean = cache.loadBean();
		}
		if (cache.bean != null && cache.bean.value != null && cache.bean.value.photographMsgs != null
				&& cache.bean.value.photographMsgs.removeIf(msg -> photographRecordId.equals(msg.photographRecordId))) {
			cache.save();
		}
	}
}
