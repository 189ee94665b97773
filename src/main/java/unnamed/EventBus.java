package unnamed;

/**
 * The event bus under the name the question screens use: it is EventCenter.
 */
public final class EventBus {

	public static EventCenter getInstance() {
		return EventCenter.getInstance();
	}
}
