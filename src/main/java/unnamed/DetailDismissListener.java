package unnamed;

/**
 * Told which page the result details were on when they closed.
 */
public interface DetailDismissListener {
	void onDismiss(int page);
}
