package unnamed;

/**
 * The custom camera's settings: whether it focuses by itself where the device can.
 */
public final class CameraConfig {
	private static final CameraConfig instance = new CameraConfig();

	public boolean autoFocus = true;

	public static CameraConfig getInstance() {
		return instance;
	}
}
