/*
 * Handles clicks on the grade filter popup's views. The close button and the outer area close it
 * with no selection. Each of the eight grade labels clears the selected state on every label in
 * gradeFilter.gradeViews, marks itself selected and closes with a GradeSelection carrying its
 * index. Indices are 0 for all grades, 1 for primary, 2–4 for junior one to three and 5–7 for
 * senior one to three, matching the order in which gradeViews is filled.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.education.b.tools.R;

/**
 * 年级筛选窗口的控件点击事件响应
 */
final class GradeFilterClickListener implements View.OnClickListener {

    // 年级筛选类
    private GradeFilterPopup gradeFilter;

    /**
     * 构造函数
     * @param gradeFilter 引用的年级筛选类
     */
    GradeFilterClickListener(GradeFilterPopup gradeFilter) {
        this.gradeFilter = gradeFilter;
    }


    @Override
    public final void onClick(View v) {

        // 处理控件点击事件
        switch (v.getId()) {

            // 点击了关闭按钮
            case R.id.imageButton_circle_grade_filter_close:
                // A null selection means the popup closed without a choice.
                gradeFilter.dismiss(null);
                break;

            // 点击了窗口空白部分，此时直接关闭
            case R.id.relativeLayout_circle_grade_filter:
                gradeFilter.dismiss(null);
                break;

            // 点击了列表项
            case R.id.textView_circle_grade_all:
                // Clearing every label first leaves exactly one label selected after the click.
                for (TextView textView : gradeFilter.gradeViews) {
                    textView.setSelected(false);
                }
                v.setSelected(true);
                // Index 0 stands for all grades, at the same position as gradeAllText in
                // gradeViews.
                gradeFilter.dismiss(new GradeSelection(gradeFilter, 0));
                break;
            case R.id.textView_circle_grade_primary:
                for (TextView textView : gradeFilter.gradeViews) {
                    textView.setSelected(false);
                }
                v.setSelected(true);
                gradeFilter.dismiss(new GradeSelection(gradeFilter, 1));
                break;
            case R.id.textView_circle_grade_junior_one:
                for (TextView textView : gradeFilter.gradeViews) {
                    textView.setSelected(false);
                }
                v.setSelected(true);
                gradeFilter.dismiss(new GradeSelection(gradeFilter, 2));
                break;
            case R.id.textView_circle_grade_junior_two:
                for (TextView textView : gradeFilter.gradeViews) {
                    textView.setSelected(false);
                }
                v.setSelected(true);
                // Continuing the sequence, junior two maps to 3 and sits at position 3 in
                // gradeViews.
                gradeFilter.dismiss(new GradeSelection(gradeFilter, 3));
                break;
            case R.id.textView_circle_grade_junior_three:
                for (TextView textView : gradeFilter.gradeViews) {
                    textView.setSelected(false);
                }
                v.setSelected(true);
                gradeFilter.dismiss(new GradeSelection(gradeFilter, 4));
                break;
            case R.id.textView_circle_grade_senior_one:
                for (TextView textView : gradeFilter.gradeViews) {
                    textView.setSelected(false);
                }
                v.setSelected(true);
                gradeFilter.dismiss(new GradeSelection(gradeFilter, 5));
                break;
            case R.id.textView_circle_grade_senior_two:
                for (TextView textView : gradeFilter.gradeViews) {
                    textView.setSelected(false);
                }
                v.setSelected(true);
                gradeFilter.dismiss(new GradeSelection(gradeFilter, 6));
                break;
            case R.id.textView_circle_grade_senior_three:
                for (TextView textView : gradeFilter.gradeViews) {
                    textView.setSelected(false);
                }
                v.setSelected(true);
                gradeFilter.dismiss(new GradeSelection(gradeFilter, 7));
                break;

            // 不能识别的控件点击事件
            default:
                // Clicks on contentLayout end up here, because its id matches no case, so the
                // popup stays open.
                break;
        }
    }

}
