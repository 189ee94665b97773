package unnamed;

import com.jalsania.wenta.main.MainFragment;

/**
 * The signed-in user's first look at the newest questions when the home tab is made; the list
 * itself comes with the home list's own refresh, so the answer is not read here.
 */
public final class LoadQuestionsTask extends RequestCallback {
	private final MainFragment fragment;

	public LoadQuestionsTask(MainFragment fragment) {
		this.fragment = fragment;
	}
}
