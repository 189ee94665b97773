package unnamed;

import android.app.Activity;
import android.view.View;

import com.jalsania.wenta.cordova.CommonCordovaActivity;
import com.jalsania.wenta.network.entity.DailyTaskList;

/**
 * A daily task of the task guide: a tap opens the task page.
 */
final class TaskItemClickListener implements View.OnClickListener {
	private final GuideAdapter adapter;

	TaskItemClickListener(GuideAdapter adapter, DailyTaskList.DailyTask task) {
		// Every task is done on the one task page, so the task itself is not needed.
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {
		GuideAdapter.trackGuideClick(adapter, 13);
		CommonCordovaActivity.startTask((Activity) adapter.context);
	}
}
