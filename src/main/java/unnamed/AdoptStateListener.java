package unnamed;

/**
 * What a tap on the chat's adopt icon does while the answer may be adopted (state 0).
 */
public interface AdoptStateListener {
	void onAdopt(AdoptIconHolder holder);
}
