package unnamed;

/**
 * Hears how a share to another app ended.
 */
public interface ShareListener {
	void onShareCancel();

	void onShareSuccess();
}
