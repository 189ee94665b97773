/*
 * Logs an analytics event and then shows a confirm dialog. The item index goes to
 * DeleteConfirmCallback, which handles the answer.
 */
package unnamed;

import com.education.b.tools.R;

final class DeleteQuestionListener implements ActionListener {
	final EditableQuestionAdapter owner;
	private final int index;
	
	DeleteQuestionListener(EditableQuestionAdapter owner, int index) {
		this.owner = owner;
		this.index = index;
	}

	@Override
	public final void onAction() {
		Analytics.onEvent(owner.context, "3403", "");
		(new ConfirmDialog(owner.context, new DeleteConfirmCallback(this, index), "你确定删除该提问吗？")).setCancelTextRes(R.string.text_cancel).show();
	}
}
