/*
 * Sends an adopt request for the answer on the page that the activity's view pager is showing,
 * using the activity's AdoptController for the record id and the response listener.
 */
package unnamed;

import com.jalsania.wenta.eos.answer.AnswerActivity;
import com.education.b.tools.R;

public class AnswerAdoptAction {
    final AnswerActivity activity;

    public AnswerAdoptAction(AnswerActivity activity) {
        this.activity = activity;
    }

    public void adopt() {
        AdoptController adoptController = AnswerActivity.getAdoptController(this.activity);
        int currentItem = AnswerActivity.getViewPager(this.activity).getCurrentItem();
        FeedbackRequest feedbackRequest = new FeedbackRequest("adoptAnswer", adoptController.activity.getHostContext(), "请稍等~~");
        // The pager index selects from the shared AnswerListHolder list, so pager pages and that
        // list must stay in the same order.
        NetworkRequests.sendAdoptRequest(feedbackRequest, new AdoptResponseListener(adoptController), adoptController.photographRecordId, AnswerListHolder.getInstance().answers.get(currentItem).getEncryptId(), 0);
    }
}
