package unnamed;

import android.view.View;

/**
 * Finds a view by id in something that has views.
 */
public interface ViewFinder {
	View findViewById(int id);
}
