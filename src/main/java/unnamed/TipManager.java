package unnamed;

/**
 * The state of the answer screen's tip: 0 when there is nothing to remind the asker of (the
 * answers were seen, the teacher evaluated).
 */
public final class TipManager {
	private static int state;

	public static void setState(int state) {
		TipManager.state = state;
	}

	public static int getState() {
		return state;
	}
}
