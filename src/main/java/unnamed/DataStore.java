package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.jalsania.wenta.core.Core;

/**
 * The response cache: the last successful body of each request, kept in preferences under the
 * request's tag name.
 */
public final class DataStore {

	private static SharedPreferences prefs() {
		return Core.getInstance().getSharedPreferences("DATA_STORE", Context.MODE_PRIVATE);
	}

	public static void save(String name, String body) {
		prefs().edit().putString(name, body).commit();
	}

	/**
	 * The cached body read into the class, or null when nothing is cached under the name.
	 */
	public static Object load(String name, Class clazz) {
		String body = prefs().getString(name, null);
		return body == null ? null : new Gson().fromJson(body, clazz);
	}

	/** A bean kept as its JSON, under the name the code's own callers use. */
	public static void put(String name, Object bean) {
		save(name, new Gson().toJson(bean));
	}

	@SuppressWarnings("unchecked")
	public static <T> T get(String name, Class<T> clazz) {
		return (T) load(name, clazz);
	}
}
