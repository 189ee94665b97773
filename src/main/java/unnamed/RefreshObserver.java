package unnamed;

import java.util.Observable;
import java.util.Observer;

/**
 * Keeps the home list current: BusEvent 25 (a question bookmarked) and 26 (the bookmark removed)
 * carry the question's id; BusEvent 4 (a question asked) reloads the list, which puts it on top.
 */
final class RefreshObserver implements Observer {
	private final QuestionListController controller;

	RefreshObserver(QuestionListController controller) {
		this.controller = controller;
	}

	@Override
	public void update(Observable observable, Object data) {
		BusEvent event = (BusEvent) data;
		if (event.code == 25 || event.code == 26) {
			QuestionListController.updateMarkedState(controller, (String) event.data, event.code == 25);
			controller.adapter.notifyDataSetChanged();
		} else if (event.code == 4) {
			controller.listView.autoRefresh();
		}
	}
}
