/*
 * Opens the teacher info screen for the TeacherInfo given at construction when the header is
 * clicked.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalsania.wenta.answer.teacher.TeacherAnswerHeaderView;
import com.jalsania.wenta.core.Core;
import com.jalsania.wenta.network.entity.TeacherInfo;
import com.jalsania.wenta.question.TeacherInfoActivity;
import com.education.b.tools.R;

/**
 * 老师点击listener，打开老师信息页
 */
public final class TeacherHeaderClickListener implements View.OnClickListener {

    private final TeacherInfo teacherInfo;
    private TeacherAnswerHeaderView headerView;

    public TeacherHeaderClickListener(TeacherAnswerHeaderView headerView, TeacherInfo teacherInfo) {
        this.headerView = headerView;
        this.teacherInfo = teacherInfo;
    }

    @Override
    public void onClick(View v) {
        // The header view's context starts the activity. The intent carries the teacher info under
        // the key teacherInfo, plus a back-button label read from Core's string resources.
        Intent intent = new Intent(headerView.getContext(), TeacherInfoActivity.class);
        intent.putExtra("teacherInfo", teacherInfo);
        intent.putExtra("KEY_TITLE_BUTTON_BACK_TEXT", Core.getInstance().getString(R.string.question_style));
        headerView.getContext().startActivity(intent);
    }


}
