package unnamed;

/**
 * An action chosen from a menu, such as deleting a row.
 */
public interface ActionListener {
	void onAction();
}
