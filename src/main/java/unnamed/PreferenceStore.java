/*
 * Lazily creates one wrapper over the private SharedPreferences file "WENTA_PREFERENCE" and offers
 * typed getters and putters; each put opens its own editor and commits it at once.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalsania.wenta.core.Core;

/**
 * The app's default preferences file.
 */
public final class PreferenceStore {

	private static PreferenceStore instance;

	private SharedPreferences preferences;

	private PreferenceStore() {
		// The context comes from Core, so Core's instance must exist before the first getInstance
		// call.
		preferences = Core.getInstance().getSharedPreferences("WENTA_PREFERENCE", Context.MODE_PRIVATE);
	}

	public static PreferenceStore getInstance() {
		if (instance == null) {
			instance = new PreferenceStore();
		}
		return instance;
	}

	public boolean getBoolean(String key, boolean defValue) {
		return preferences.getBoolean(key, defValue);
	}

	public void putBoolean(String key, boolean value) {
		// commit() writes to disk on the calling thread before returning, and its success flag is
		// not used.
		preferences.edit().putBoolean(key, value).commit();
	}

	public int getInt(String key, int defValue) {
		return preferences.getInt(key, defValue);
	}

	public void putInt(String key, int value) {
		preferences.edit().putInt(key, value).commit();
	}

	public String getString(String key, String defValue) {
		return preferences.getString(key, defValue);
	}

	public void putString(String key, String value) {
		preferences.edit().putString(key, value).commit();
	}

	public long getLong(String key, long defValue) {
		return preferences.getLong(key, defValue);
	}

	public void putLong(String key, long value) {
		preferences.edit().putLong(key, value).commit();
	}
}
