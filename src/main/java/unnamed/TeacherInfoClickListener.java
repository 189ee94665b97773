/*
 * Opens TeacherInfoActivity for the teacher shown in a TeacherInfoView, passing its teacherInfo
 * under the key "teacherInfo" and the question style text for the back button.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalsania.wenta.core.Core;
import com.jalsania.wenta.question.TeacherInfoActivity;
import com.jalsania.wenta.question.TeacherInfoView;
import com.education.b.tools.R;

public final class TeacherInfoClickListener implements View.OnClickListener {
	private TeacherInfoView view;
	
	public TeacherInfoClickListener(TeacherInfoView teacherInfoView) {
		view = teacherInfoView;
	}
	
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(view.getContext(), TeacherInfoActivity.class);
		intent.putExtra("teacherInfo", view.teacherInfo);
		intent.putExtra("KEY_TITLE_BUTTON_BACK_TEXT", Core.getInstance().getString(R.string.question_style));
		view.getContext().startActivity(intent);
	}
}
