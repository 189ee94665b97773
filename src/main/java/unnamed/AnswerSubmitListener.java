/*
 * Click listener that asks the server to adopt the answer on the pager page now showing. It sends
 * that answer's encrypted id, with the controller's record id, a waiting message and a success
 * callback bound to the controller.
 */
package unnamed;

import android.view.View;

import com.jalsania.wenta.core.Core;
import com.jalsania.wenta.eos.answer.AnswerActivity;
import com.education.b.tools.R;

/**
 * 采纳答案监听器
 */
public final class AnswerSubmitListener implements View.OnClickListener
{
    /** 持有的AnswerActivity */
    private AnswerActivity activity;

    /** 
     * 构造函数
     * @param activity 处理答案采纳的AnswerActivity
     */
    public AnswerSubmitListener(AnswerActivity activity) {
        this.activity = activity;
    }

    /** 
     * 点击时提交当前页的答案
     */
    @Override
    public void onClick(View v) {
        /* 发送网络请求 */
        AdoptController controller = AnswerActivity.getAdoptController(activity);
        // The pager index is used directly as the index into the holder's answers list, so the
        // pages and that list must stay in the same order.
        int current = AnswerActivity.getViewPager(activity).getCurrentItem();
        FeedbackRequest request = new FeedbackRequest("adoptAnswer", 
                Core.getContext(), "请稍等~~");
        NetworkRequests.sendAdoptRequest(request, new AdoptSuccessCallback(controller), 
                controller.photographRecordId, AnswerListHolder.getInstance().answers.get(current).getEncryptId(), 1);
    }
}
