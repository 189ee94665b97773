/*
 * Serves both as the confirm dialog's listener and as the delete request's callback. The left
 * button sends the delete for the question at index. Success removes that same index from the
 * owning adapter's list and redraws it.
 */
package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;

/**
 * The delete confirmed: the question goes on the server, then its row leaves the list.
 */
final class DeleteConfirmCallback extends RequestCallback implements DialogButtonListener {
	private final DeleteQuestionListener listener;
	private final int index;

	DeleteConfirmCallback(DeleteQuestionListener listener, int index) {
		this.listener = listener;
		this.index = index;
	}

	@Override
	public void onButtonLeft() {
		EditableQuestionAdapter adapter = listener.owner;
		NetworkRequests.deleteQuestion(new BindingRelationShipsRequest("deleteQuestion", adapter.context), this,
				adapter.questions.get(index).id);
	}

	@Override
	public void onButtonRight() {
	}

	@Override
	public void onSuccess(XNetTag tag, String body, XNetResponse response) {
		listener.owner.questions.remove(index);
		listener.owner.notifyDataSetChanged();
	}
}
