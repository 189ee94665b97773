package unnamed;

/**
 * The event bus under another name: it is EventCenter.
 */
public final class EventDispatcher {

	public static EventCenter getInstance() {
		return EventCenter.getInstance();
	}
}
