package unnamed;

/**
 * The blur warning's two buttons: left to shoot again, right to go on with the picture.
 */
public interface TestResultListener {
	void onLeftClick();

	void onRightClick();
}
