package unnamed;

/**
 * What the answer screen's new-user guides show: the time of the question just asked.
 */
public final class GuideConfig {
	private static final GuideConfig instance = new GuideConfig();

	/** When the question the guide waits on was asked, in milliseconds. */
	public long questionTime;

	public static GuideConfig getInstance() {
		return instance;
	}
}
