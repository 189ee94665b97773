/*
 * Applies question results on the main thread. Message 0 replaces the controller's list, 1 appends
 * to it, and 2 resets the list view and starts a refresh. Codes 0 and 1 are the ones
 * QuestionListController.dispatchQuestions sets, with the questions in msg.obj. Both of those
 * cases clear networkError first, so the list replaces the error view.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.jalsania.wenta.main.MainFragment;
import com.jalsania.wenta.network.entity.Question;
import com.education.b.tools.R;

import java.util.List;

/**
 * 主界面问题列表的消息处理
 */
@SuppressLint("HandlerLeak")
public final class QuestionListHandler extends Handler {
    
    /** fragment */
    private MainFragment fragment;
    
    public QuestionListHandler(MainFragment fragment) {
        this.fragment = fragment;
    }

    /** 
     * 处理问题消息
     * @param msg 问题消息
     */
    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
        case 0:
            // 更新问题列表
        {
            // The list is cleared and then refilled, skipping entries already added, so duplicates
            // within one response, as judged by Question.equals, appear only once.
            List<Question> list = (List<Question>) msg.obj;
            MainFragment.getQuestionController(fragment).networkError = false;
            MainFragment.getQuestionController(fragment)
                    .updateErrorView();
            MainFragment.getQuestionController(fragment).questions.clear();
            QuestionListController questionController = MainFragment
                    .getQuestionController(fragment);
            for (Question question : list) {
                if (!questionController.questions.contains(question)) {
                    questionController.questions.add(question);
                }
            }
            MainFragment.getQuestionController(fragment).adapter
                    .notifyDataSetChanged();
            MainFragment.getQuestionController(fragment).listView
                    .updateFooter();
            MainFragment.getQuestionController(fragment).listView
                    .setSelection(0);
            // The empty-result toast needs an attached fragment with an activity; the list is
            // cleared either way.
            if (list.size() == 0 && 
                    fragment.getActivity() != null && 
                    fragment.isAdded()) {
                // 筛选后没有相关问题的提示
                Toast.makeText(fragment.getActivity(),
                        R.string.text_main_after_filter_no_question, Toast.LENGTH_SHORT).show();
            }
        }
            break;
        case 1:
            // 如果是加载更多问题动作
        {
            Analytics.onEvent(fragment.getActivity(), "1205", "");
            List<Question> list = (List<Question>) msg.obj;
            MainFragment.getQuestionController(fragment).networkError = false;
            MainFragment.getQuestionController(fragment)
                    .updateErrorView();

            // When the fragment is detached, the new questions are dropped, yet the adapter and
            // footer are still refreshed.
            if (fragment.isAdded()) {
                //将新获取到的问题列表加到现有问题列表之后
                MainFragment.appendNewQuestions(fragment.getActivity(), //
                    MainFragment.getQuestionController(fragment).questions, //
                    list, R.string.text_main_no_more);
            }
            MainFragment.getQuestionController(fragment).adapter
                    .notifyDataSetChanged();

            MainFragment.getQuestionController(fragment).listView
                    .updateFooter();
            break;
        }
        case 2:
            // 重置列表状态
            MainFragment.getQuestionController(fragment).listView.resetState();
            MainFragment.getQuestionController(fragment).listView.hideLoading();
            // Tapping the network error view loads the list again.
            MainFragment.getQuestionController(fragment).listView.refresh();
            break;

        default:
            break;
        }
        super.handleMessage(msg);
    }
}
