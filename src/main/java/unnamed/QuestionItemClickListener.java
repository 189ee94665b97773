/*
 * Opens the detail screen for a tapped question in the controller's list. Header rows are skipped,
 * a toast is shown instead when offline, and the question's type decides between the regular and
 * the VIP answer screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.jalsania.wenta.answer.AnswerActivity;
import com.jalsania.wenta.answer.teacher.VIPAnswerActivity;
import com.jalsania.wenta.network.entity.Question;
import com.education.b.tools.R;

/**
 * 点击某一问答条目监听器
 */
final class QuestionItemClickListener 
    implements AdapterView.OnItemClickListener {
    
    /** 问题列表controller */
    private QuestionListController controller;
    
    /** 构造函数 
     * @param controller 问题列表controller */
    QuestionItemClickListener(QuestionListController controller) {
        this.controller = controller;
    }

    /**
     * 点击问题条目，进入问题详情页面
     */
    @Override
    public final void onItemClick(AdapterView<?> parent, View view, 
            int position, long id) {
        // ListView positions count header rows, so the header count is subtracted to index
        // questions. With one header, position 3 maps to questions index 2, and a tap on the
        // header gives -1 and is ignored.
        int headerCount = controller.listView.getHeaderViewsCount();
        int index = position - headerCount;
        if (index >= 0 && index < controller.questions.size()) {
            // The offline toast needs the fragment attached because it uses the fragment's
            // activity; when offline and detached, the method carries on past this check.
            if (!NetworkRequests.isConnected()
                    && controller.fragment.isAdded()) {
                // 未联网时，给出提示
                Toast.makeText(controller.fragment.getActivity(),
                        R.string.text_network_error, Toast.LENGTH_SHORT).show();
                return;
            }
            // Taps made while logged out record an extra analytics event before navigation;
            // logged-in taps do not.
            if (!UserManager.getInstance().isLoggedIn()) {
                // 未登录状态下点击问题进入问题详情页面的统计
                Analytics.onEvent(
                    controller.fragment.getActivity(), "4908", "");
            }
            
            Question question = controller.questions.get(index);
            
            Intent intent = new Intent(); 
            // Regular questions pass the id, asker id, asker name, answer count and the
            // back-button label, while VIP questions pass only the id.
            if (!question.isVipQuestion()) {
                intent.setClass(controller.fragment.getActivity(),
                        AnswerActivity.class);
                intent.putExtra("KEY_QUESTION_ID", question.id);
                intent.putExtra("KEY_USER_ID", question.uId);
                intent.putExtra("KEY_QUESTION_USERNAME", //
                        question.getUName());
                intent.putExtra("KEY_ANSWER_NUM", question.answerNum);
                intent.putExtra("KEY_TITLE_BUTTON_BACK_TEXT", //
                        controller.fragment.getString(R.string.text_title_main));
            } else {
                intent.setClass(controller.fragment.getActivity(),
                        VIPAnswerActivity.class);
                intent.putExtra("KEY_QUESTION_ID", question.id);
            }
            
            controller.fragment.startActivity(intent);
            CommonUtils.slideFromLeft(controller.fragment.getActivity());
            
            Analytics.onEvent(controller.fragment.getActivity(), "1203", "");
        }
    }

}
