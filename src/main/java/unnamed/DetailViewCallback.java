package unnamed;

import android.content.Intent;

import com.jalsania.wenta.answer.AnswerActivity;

/**
 * A tap on a user's question among the results opens it, with all its answers.
 */
public final class DetailViewCallback {
	private final PsearchResultDetailPopup popup;

	DetailViewCallback(PsearchResultDetailPopup popup) {
		this.popup = popup;
	}

	public void onOpenQuestion(String questionId) {
		Intent intent = new Intent(popup.context, AnswerActivity.class);
		intent.putExtra("KEY_QUESTION_ID", questionId);
		popup.context.startActivity(intent);
	}
}
