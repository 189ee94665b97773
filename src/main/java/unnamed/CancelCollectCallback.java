package unnamed;

/**
 * Hears the cancel-collection popup's choice to drop the collection.
 */
public interface CancelCollectCallback {
	void onCollectClicked();
}
