/*
 * Opens TeachersActivity with the full teacher list when the more text in a TeacherInfoBrocastView
 * is clicked; clicks from other views do nothing.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalsania.wenta.question.TeacherInfoBrocastView;
import com.jalsania.wenta.question.teacherinfo.TeachersActivity;
import com.education.b.tools.R;

import java.io.Serializable;

public final class TeacherMoreClickListener implements View.OnClickListener {
	private TeacherInfoBrocastView view;
	
	public TeacherMoreClickListener(TeacherInfoBrocastView view) {
		this.view = view;
	}
	
	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.textView_select_question_type_teacher_more:
			Intent intent = new Intent(view.getContext(), TeachersActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// The list is cast to Serializable to select the Serializable putExtra overload; a
			// list type that isn't Serializable would throw ClassCastException here.
			intent.putExtra("KEY_TEACHERS_INFO", (Serializable)view.teachers);
			view.getContext().startActivity(intent);			
			break;

		default:
			break;
		}
	}
}
