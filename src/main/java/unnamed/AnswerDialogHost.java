package unnamed;

import com.jalsania.wenta.network.entity.Answer;

/**
 * AnswerListAdapter2's answer to a deletion: the same as AnswerListAdapter's.
 */
final class AnswerDialogHost implements AnswerHostCallback {
	private final AnswerAdapterHookImpl hook;

	AnswerDialogHost(AnswerListAdapter2 adapter) {
		hook = new AnswerAdapterHookImpl(adapter);
	}

	@Override
	public void onAnswerDeleted(Answer answer) {
		hook.onAnswerDeleted(answer);
	}
}
