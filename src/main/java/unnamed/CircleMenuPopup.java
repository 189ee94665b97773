/*
 * Shows a full-screen menu anchored to the bottom over an Activity, with one row per MenuItem and
 * a cancel row that the constructor adds at the end. show inflates the layout, shows or hides the
 * "more" view, animates the container upward and adds a row for each item, passing that row's
 * clicks to the item itself. A back key press on the container and a tap on the background view
 * both lead to dismiss. dismiss plays the exit animation and hands the teardown to
 * MenuDismissRunnable. dismiss uses the menuContainer that show creates, so show must run first.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.education.b.tools.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 菜单弹出窗口
 */
public final class CircleMenuPopup implements View.OnClickListener,View.OnKeyListener{

    // 依附的窗口
    private Activity activity;

    // 菜单数据项
    private List<MenuItem> menuItems = new ArrayList<>();
    // 菜单容器
    private LinearLayout menuContainer;
    // 菜单窗口的布局对象
    private View menuView;

    // 点击时关闭菜单的背景控件
    private View backgroundView;

    //更多按钮
    private Boolean moreVisible;
    private View moreView;
    //弹出窗口
     PopupWindow popupWindow;
    /**
     * 菜单弹出窗口的构造函数
     * @param activity 依附的窗口
     * @param menuItems 菜单项，一个数据项代表一行内容
     */
    public CircleMenuPopup(Activity activity, List<MenuItem> menuItems,Boolean moreVisible) {
        // The caller's list is used directly and gains the cancel item, so it must be mutable.
        // Passing the same list to another construction adds a second cancel row.
        this.menuItems = menuItems;
        this.moreVisible = moreVisible;
        // 添加取消按钮
        this.menuItems.add(new CancelMenuItem(this, activity));

        this.activity = activity;
    }



    /**
     * 显示菜单弹出窗口方法
     * @param rootView 菜单依附的根视图
     */
    public final void show(View rootView) {

        // 创建菜单窗口的视图布局对象
        menuView = LayoutInflater.from(activity).inflate(R.layout.popup_window_mycircle_delete_meun, null);
        menuContainer = (LinearLayout) menuView.findViewById(R.id.linearLayout_circle_menu_popup_main);
        moreView = menuView.findViewById(R.id.circle_menu_popup_textview_more);
        // Unboxing a null moreVisible here throws NullPointerException.
        if(moreVisible){
            moreView.setVisibility(View.VISIBLE);
        }
        else{
            moreView.setVisibility(View.GONE);
        }

        // 设置整个菜单窗口的按键事件
        menuContainer.setOnKeyListener(this);
        // 设置点击时关闭菜单的背景控件
        backgroundView = menuView.findViewById(R.id.view_circle_menu_popup_background);
        backgroundView.setOnClickListener(this);

        // 设置菜单窗口由下至上的进入效果
        Animation inAnimation = AnimationUtils.loadAnimation(activity, R.anim.popup_window_up_enter);
        // Keeps the container at the animation's final frame once it ends.
        inAnimation.setFillAfter(true);
        menuContainer.setAnimation(inAnimation);

        // 创建菜单项界面
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Rows follow list order, so the cancel row added by the constructor is always last. Each
        // call to show inflates a fresh menuView.
        for (final MenuItem item : menuItems) {

            RelativeLayout rowView = (RelativeLayout) inflater.inflate(R.layout.popup_window_mycircle_delete_item, null);
            TextView labelView = (TextView) rowView.findViewById(R.id.textView_circle_menu_popup_item);
            labelView.setText(item.getTitle());
            rowView.setOnClickListener(item);
            menuContainer.addView(rowView);

            // The layout params exist only after addView, because rows are inflated with a null
            // parent. addView assigns LinearLayout params, so this line must stay after it for the
            // cast to work.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rowView.getLayoutParams();
            params.setMargins(
                    0,
                    (int) activity.getResources().getDimension(R.dimen.padding_medium),
                    0,
                    0
            );
            rowView.setLayoutParams(params);
        }

        // 设置整个菜单窗口并显示
        popupWindow = new PopupWindow(menuView, WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.FILL_PARENT);
        popupWindow.setAnimationStyle(R.style.popup_window_background_fade_in_fade_out);
        // The window must be focusable for key events, including back, to reach menuContainer's
        // key listener.
        popupWindow.setFocusable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 关闭菜单悬浮窗口
     */
    public final void dismiss() {
        // 执行菜单窗口的退出动画
        Animation exitAnimation = AnimationUtils.loadAnimation(activity, R.anim.popup_window_down_exit);
        exitAnimation.setFillAfter(true);
        // The teardown runs 200 ms later on the calling thread's looper, giving the exit animation
        // time to play.
        menuContainer.startAnimation(exitAnimation);

        // 执行相关结束工作
        new Handler().postDelayed(new MenuDismissRunnable(this), 200);
    }

    /**
     * 事件按键处理
     * @param v 响应按键的View
     * @param keyCode 按键
     * @param event 事件
     * @return 事件处理结果
     */
    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN){
            if( keyCode == KeyEvent.KEYCODE_BACK) {
                dismiss();
            }
        }
        // Returns true for every key and action, so the container consumes them all. Only a back
        // key ACTION_DOWN dismisses the menu.
        return true;
    }

    @Override
    public final void onClick(View v) {
        // Only the background view is registered with this listener. Row clicks go to each
        // MenuItem instead.
        switch (v.getId()) {
            case R.id.view_circle_menu_popup_background:
                dismiss();
                break;
            default:
                break;

        }

    }

}
