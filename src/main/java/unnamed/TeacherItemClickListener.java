/*
 * Opens TeacherInfoActivity for the tapped teacher. It passes the TeacherInfo as the "teacherInfo"
 * extra and the online-teachers text as the back-button label.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jalsania.wenta.question.TeacherInfoActivity;
import com.jalsania.wenta.question.teacherinfo.TeachersActivity;
import com.education.b.tools.R;

public final class TeacherItemClickListener implements AdapterView.OnItemClickListener {
  private TeachersActivity activity;
  
  public TeacherItemClickListener(final TeachersActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // Header rows are subtracted first: with one header, position 1 maps to index 0. A tap on the
    // header gives −1, and positions past the list are ignored.
    int index = position - this.activity.listView.getHeaderViewsCount();
    if (index < this.activity.teachers.size() && index >= 0) {
      Intent intent = new Intent(this.activity, TeacherInfoActivity.class);
      intent.putExtra("teacherInfo", this.activity.teachers.get(index));
      intent.putExtra("KEY_TITLE_BUTTON_BACK_TEXT", this.activity.getResources().getString(R.string.on_line_teachers));
      this.activity.startActivity(intent);
    }
  }
}
