/*
 * Keeps seen record ids as JSON in preferences: the constructor reads them, and each add appends
 * one and writes the whole list back.
 */
package unnamed;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * The photo search records already told of, kept between runs.
 */
public final class RecordCache {
	public RecordBean recordBean;

	public static final class RecordBean {
		public List<String> recordIDList = new ArrayList<String>();
	}

	public RecordCache() {
		// With nothing stored, "{}" gives an empty list.
		recordBean = new Gson().fromJson(PreferenceStore.getInstance().getString("KEY_RECORD_IDS", "{}"), RecordBean.class);
	}

	public void add(String recordId) {
		recordBean.recordIDList.add(recordId);
		save();
	}

	public void save() {
		PreferenceStore.getInstance().putString("KEY_RECORD_IDS", new Gson().toJson(recordBean));
	}
}
