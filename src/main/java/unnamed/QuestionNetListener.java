package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.question.QuestionActivity;

/**
 * The question screen's requests, told apart by tag name. A failed search still adds the
 * question; a failed upload or add closes the loading dialog and frees the buttons.
 */
public final class QuestionNetListener extends RequestCallback {
	private final QuestionActivity activity;

	public QuestionNetListener(QuestionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(XNetTag tag, String body, XNetResponse response) {
		String name = tag.getName();
		if ("net_wendou_list".equals(name)) {
			QuestionActivity.onWendouListLoaded(activity, response);
		} else if ("NET_SERVICE_UPLOAD_IMAGE".equals(name)) {
			QuestionActivity.onUploadImageResult(activity, response);
		} else if ("net_auto_search".equals(name)) {
			QuestionActivity.onSearchResult(activity, response);
		} else if ("NET_SERVICE_ADD_QUESTION".equals(name)) {
			QuestionActivity.onCommitQuestionResult(activity, response);
		}
	}

	@Override
	public void onError(XNetTag tag, Throwable error) {
		String name = tag.getName();
		if ("net_auto_search".equals(name)) {
			QuestionActivity.onSearchResult(activity, null);
		} else if ("NET_SERVICE_UPLOAD_IMAGE".equals(name) || "NET_SERVICE_ADD_QUESTION".equals(name)) {
			// Without a question in the answer, this only closes the loading dialog.
			QuestionActivity.onCommitQuestionResult(activity, null);
			QuestionActivity.enableClick(activity, true);
		}
	}
}
