package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.network.entity.DailyTaskList;

/**
 * The signed-in user's daily tasks, as last loaded from the server.
 */
public final class DailyTaskManager {
	private static final DailyTaskManager instance = new DailyTaskManager();

	/** Null until load has had its reply. */
	public DailyTaskList dailyTaskList;

	public static DailyTaskManager getInstance() {
		return instance;
	}

	/** Loads the tasks, then runs onLoaded on the main thread. */
	public void load(XNetTag tag, final Runnable onLoaded) {
		NetworkRequests.getDailyTasks(tag, new RequestCallback() {
			@Override
			public void onSuccess(XNetTag tag, String body, XNetResponse response) {
				dailyTaskList = (DailyTaskList) response;
				onLoaded.run();
			}
		});
	}
}
