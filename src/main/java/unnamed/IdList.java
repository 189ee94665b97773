/*
 * Keeps string ids in the preference store as a JSON array, read on construction and rewritten
 * whole by save.
 */
package unnamed;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Answer ids RefreshManager keeps between runs.
 */
public final class IdList {
	public List<String> ids;

	public IdList() {
		// A missing key parses as an empty list that can grow.
		ids = new ArrayList<String>(Arrays.asList(
				new Gson().fromJson(PreferenceStore.getInstance().getString("KEY_ANSWER_IDS", "[]"), String[].class)));
	}

	public void save() {
		PreferenceStore.getInstance().putString("KEY_ANSWER_IDS", new Gson().toJson(ids));
	}
}
