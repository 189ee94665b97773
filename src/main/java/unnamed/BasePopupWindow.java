/*
 * Base for full-screen focusable popups whose layout id comes from the subclass. Hiding runs the
 * onHidden hook and then dismisses after a delay, while destroyPopup dismisses at once.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.education.b.tools.R;

/**
 * PopupWindow基类
 */
public abstract class BasePopupWindow {
    /**
     * Activity
     */
    protected Activity activity;
    /**
     * 窗口内容
     */
    protected View contentView;
    /**
     * PopupWindow
     */
    protected PopupWindow popupWindow;
    /**
     * 控制键监听器
     */
    protected View.OnKeyListener keyListener = new PopupKeyListener(this);

    public BasePopupWindow(Activity activity) {
        this.activity = activity;
        // getLayoutId is called during construction, before subclass fields are set, so it should
        // return a constant.
        this.contentView = LayoutInflater.from(this.activity).inflate(getLayoutId(), null);
        // Focusable content can take focus and so receive key events through keyListener.
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.popup_window_background_fade_in_fade_out);
        popupWindow.setFocusable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        contentView.setOnKeyListener(keyListener);
    }

    protected abstract int getLayoutId();

    protected void hide() {
        onHidden();
        // onHidden runs first; DelayedDismissRunnable is posted 200 ms later on the calling
        // thread's looper.
        new Handler().postDelayed(new DelayedDismissRunnable(this), 200);
    }

    public void onHidden() {
    }

    public void dismiss() {
        // Delegates to hide, so the window closes after the 200 ms delay rather than at once.
        hide();
    }

    public void destroyPopup() {
        popupWindow.dismiss();
    }
}
