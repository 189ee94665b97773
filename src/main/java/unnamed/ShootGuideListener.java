package unnamed;

/**
 * Told when a guide has finished (the camera's shooting guide has animated away).
 */
public interface ShootGuideListener {
	void onGuideDone();
}
