package unnamed;

/**
 * Hears the super card popup's collect choice.
 */
public interface SuperCardListener {
	void onCollect();
}
