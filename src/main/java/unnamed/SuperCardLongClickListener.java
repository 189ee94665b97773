package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.jalsania.wenta.network.entity.Question;
import com.education.b.tools.R;

/**
 * A long press on a question of the home list offers to collect it with a super card (or to drop
 * it from the collection) in the SuperCardPopup; signed out it does nothing.
 */
final class SuperCardLongClickListener implements AdapterView.OnItemLongClickListener, SuperCardListener {
	private QuestionListController controller;
	private Question question;

	SuperCardLongClickListener(QuestionListController controller) {
		this.controller = controller;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		int index = position - controller.listView.getHeaderViewsCount();
		if (!UserManager.getInstance().isLoggedIn() || index < 0 || index >= controller.questions.size()) {
			return false;
		}
		question = controller.questions.get(index);
		new SuperCardPopup(controller.fragment.getActivity(), this).show(view, question);
		return true;
	}

	/**
	 * Collecting uses up a card on the server, which refuses when none is left; CollectQuestionCallback
	 * tells the lists either way.
	 */
	@Override
	public void onCollect() {
		Activity activity = controller.fragment.getActivity();
		NetworkRequests.collectWithSuperCard(new FeedbackRequest("superCardCollect", activity, R.string.text_please_wait),
				!question.hasMarked, question.id, new CollectQuestionCallback(question, activity, null));
	}
}
