package unnamed;

/**
 * Hears PhotoPickDialog's choice: 1 shoot (into the path, when one is given), 2 the gallery, or the
 * app's own camera.
 */
public interface PhotoPickListener {
	void onOwnCameraChosen();

	void onSelected(int which);

	void onSelected(int which, String path);
}
