/*
 * Builds a full-screen grade filter popup in the constructor. It inflates the layout, collects the
 * eight grade labels into gradeViews, and attaches one shared GradeFilterClickListener to the
 * close button, the labels, the content panel and the root. The enter and exit animations each get
 * a listener that holds this popup. dismiss, called by the click listener, plays the exit
 * animation on the content panel and then posts GradeDismissRunnable with the chosen selection or
 * null. The constructor creates popupWindow but does not show it, and the package-visible fields
 * are read by those helper classes.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.education.b.tools.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 年级筛选过滤器类
 */
public final class GradeFilterPopup {

    // 年级筛选过滤器选择结果侦听器
    public GradeFilterListener filterListener;

    // 记录当前视图的根视图
    private View rootView;

    // 记录当前视图的关闭按钮
    private ImageButton closeButton;

    // 记录文字部分，包含全部年级 + 7个年级的标签
    private TextView gradeAllText, gradePrimaryText,
                        gradeJunior1Text, gradeJunior2Text, gradeJunior3Text,
                        gradeSenior1Text, gradeSenior2Text, gradeSenior3Text;

    // 包含窗口所有组件的布局容器
    RelativeLayout contentLayout;

    // 记录年级的标签的列表
    List<TextView> gradeViews;

    // 进入动画
    Animation enterAnimation;

    // 退出动画
    private Animation exitAnimation;

    // 弹出窗口
    PopupWindow popupWindow;

    /**
     * 构造函数
     * @param context 用于填充布局和加载动画的上下文
     */
    public GradeFilterPopup(Context context) {

        // 设置根视图，关联布局，并绑定控件
        rootView = LayoutInflater.from(context).inflate(R.layout.view_circle_grade_filter, null);
        closeButton = (ImageButton) rootView.findViewById(R.id.imageButton_circle_grade_filter_close);
        gradeAllText = (TextView) rootView.findViewById(R.id.textView_circle_grade_all);
        gradePrimaryText = (TextView) rootView.findViewById(R.id.textView_circle_grade_primary);
        gradeJunior1Text = (TextView) rootView.findViewById(R.id.textView_circle_grade_junior_one);
        gradeJunior2Text = (TextView) rootView.findViewById(R.id.textView_circle_grade_junior_two);
        gradeJunior3Text = (TextView) rootView.findViewById(R.id.textView_circle_grade_junior_three);
        gradeSenior1Text = (TextView) rootView.findViewById(R.id.textView_circle_grade_senior_one);
        gradeSenior2Text = (TextView) rootView.findViewById(R.id.textView_circle_grade_senior_two);
        gradeSenior3Text = (TextView) rootView.findViewById(R.id.textView_circle_grade_senior_three);
        contentLayout = (RelativeLayout) rootView.findViewById(R.id.relativeLayout_circle_grade_filter_content);

        // The list lets a click clear the selected state on all eight labels before marking one.
        // Its order matches the indices 0–7 used by the click listener.
        gradeViews = new ArrayList<>();
        gradeViews.add(gradeAllText);
        gradeViews.add(gradePrimaryText);
        gradeViews.add(gradeJunior1Text);
        gradeViews.add(gradeJunior2Text);
        gradeViews.add(gradeJunior3Text);
        gradeViews.add(gradeSenior1Text);
        gradeViews.add(gradeSenior2Text);
        gradeViews.add(gradeSenior3Text);

        // 设置控件的点击侦听器
        GradeFilterClickListener clickListener = new GradeFilterClickListener(this);
        closeButton.setOnClickListener(clickListener);
        gradeAllText.setOnClickListener(clickListener);
        gradePrimaryText.setOnClickListener(clickListener);
        gradeJunior1Text.setOnClickListener(clickListener);
        gradeJunior2Text.setOnClickListener(clickListener);
        gradeJunior3Text.setOnClickListener(clickListener);
        gradeSenior1Text.setOnClickListener(clickListener);
        gradeSenior2Text.setOnClickListener(clickListener);
        gradeSenior3Text.setOnClickListener(clickListener);
        // A click listener makes the panel clickable, so taps inside it are consumed. They hit the
        // listener's default branch and never reach the root view's listener.
        contentLayout.setOnClickListener(clickListener);
        rootView.setOnClickListener(clickListener);

        // 设置进入动画
        enterAnimation = AnimationUtils.loadAnimation(context, R.anim.scale_from_right_bottom);
        // Enter and exit animations are loaded once here and reused on every open and close.
        enterAnimation.setAnimationListener(new EnterAnimationListener(this));

        // 设置退出动画
        exitAnimation = AnimationUtils.loadAnimation(context, R.anim.scale_to_right_bottom);
        exitAnimation.setAnimationListener(new ExitAnimationListener(this));

        // 绘制弹出窗口
        popupWindow = new PopupWindow(rootView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // The window is created at full size, so the root view covers the screen and can receive
        // taps outside the panel.
        popupWindow.setAnimationStyle(R.style.popup_window_background_fade_in_fade_out);
        // Focusable lets the popup receive key and touch input ahead of the window beneath it.
        popupWindow.setFocusable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * 关闭筛选年级窗口
     * @param selection 选择结果
     */
    void dismiss(final GradeSelection selection) {

        // 开始执行窗口的退出动画
        contentLayout.clearAnimation();
        // The clearAnimation above cancels any enter animation still running, so the exit starts
        // at once.
        contentLayout.startAnimation(exitAnimation);

        // 执行相关结束工作
        if (popupWindow != null) {
            // The 250 ms delay lets the exit animation play before GradeDismissRunnable finishes
            // closing. The selection passed in may be null.
            new Handler().postDelayed(new GradeDismissRunnable(this, selection), 250);
        }

    }

}
