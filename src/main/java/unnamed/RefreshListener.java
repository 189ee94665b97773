package unnamed;

/**
 * A pull-to-refresh list's listener under the name the user tab gives it.
 */
public interface RefreshListener extends NetworkListener {
}
