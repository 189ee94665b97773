package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.jalsania.wenta.core.Core;
import com.jalsania.wenta.network.entity.User;

/**
 * Holds the signed-in user, kept in its own preferences file between runs. With nobody stored,
 * an empty guest user stands in.
 */
public final class UserManager {

	private static UserManager instance;

	private SharedPreferences preferences;
	private User user;

	private UserManager() {
		preferences = Core.getInstance().getSharedPreferences("USER", Context.MODE_PRIVATE);
		user = new Gson().fromJson(preferences.getString("user", null), User.class);
	}

	public static UserManager getInstance() {
		if (instance == null) {
			instance = new UserManager();
		}
		return instance;
	}

	public boolean hasUser() {
		return user != null;
	}

	public User getUser() {
		return user != null ? user : new User();
	}

	public boolean isLoggedIn() {
		return hasUser() && preferences.getBoolean("logged_in", false);
	}

	public void setLoggedIn(boolean loggedIn) {
		preferences.edit().putBoolean("logged_in", loggedIn).commit();
	}

	/**
	 * Replaces the held user and stores it for the next run.
	 */
	public void setUser(User user) {
		this.user = user;
		preferences.edit().putString("user", new Gson().toJson(user)).commit();
	}

	/**
	 * Whether the held user's profile has come from the server since the user was set.
	 */
	public void setUserLoaded(boolean loaded) {
		userLoaded = loaded;
	}

	private boolean userLoaded;
}
