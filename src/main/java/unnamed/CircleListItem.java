package unnamed;

/**
 * A row of a topic's comment list: 0 a floor, any other type the header tag above the floors.
 */
public interface CircleListItem {
	int getType();
}
