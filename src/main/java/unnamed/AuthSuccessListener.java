package unnamed;

/**
 * Hears that Weibo is authorized and bound.
 */
public interface AuthSuccessListener {
	void onAuthSuccess();
}
