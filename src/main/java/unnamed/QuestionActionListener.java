/*
 * Opens the answer screen for a question chosen in the list, using the host controller's fragment
 * as the context for analytics, the intent and the transition.
 */
package unnamed;

import android.content.Intent;

import com.jalsania.wenta.answer.AnswerActivity;
import com.jalsania.wenta.answer.teacher.VIPAnswerActivity;
import com.jalsania.wenta.network.entity.Question;
import com.education.b.tools.R;

public class QuestionActionListener {
	final QuestionListController host;

	QuestionActionListener(QuestionListController controller) {
		this.host = controller;
	}

	/**
	 * 进入老师解答页面
	 */
	public void jumpToAnswer(Question item) {
		Intent intent = new Intent();
		
		//统计未登录用户点击查看解答数量
		if (!UserManager.getInstance().isLoggedIn())
		{
			Analytics.onEvent(host.fragment.getActivity(), "4908", "");
		}
		
		// Regular questions open AnswerActivity with the question id, asker id and name, answer
		// count and back-button text; VIP questions open VIPAnswerActivity with only the id.
		if(!item.isVipQuestion()) {
			intent.setClass(host.fragment.getActivity(), AnswerActivity.class);
			intent.putExtra("KEY_QUESTION_ID", item.id);
			intent.putExtra("KEY_USER_ID", item.uId);
			intent.putExtra("KEY_QUESTION_USERNAME", item.getUName());
			intent.putExtra("KEY_ANSWER_NUM", item.answerNum);
			intent.putExtra("KEY_TITLE_BUTTON_BACK_TEXT", host.fragment.getString(R.string.text_title_main));		
		} else {
			intent.setClass(host.fragment.getActivity(), VIPAnswerActivity.class);
			intent.putExtra("KEY_QUESTION_ID", item.id);
		}
		host.fragment.startActivity(intent);
		// Runs after startActivity, giving the new screen a slide transition.
		CommonUtils.slideFromLeft(host.fragment.getActivity());
		//统计点击查看解答页面数量记录
		Analytics.onEvent(host.fragment.getActivity(), "1203", "");	
	}

}
