package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * The home list's header, where the notices of the given kinds would scroll. The server sends no
 * notices of these kinds, so the header stays empty and takes no room.
 */
public final class ListHelper {
	private final Context context;
	private final int[] types;

	public ListHelper(Context context, int[] types) {
		this.context = context;
		this.types = types;
	}

	public void bind(LinearLayout container) {
	}
}
