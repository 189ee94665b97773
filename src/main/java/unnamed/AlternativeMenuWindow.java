/*
 * Shows a full-screen popup with a two-choice menu anchored at the bottom of a given view, sliding
 * the menu body up on show and down on hide. show builds the whole view tree anew on each call and
 * registers this object as the click and key listener on it. Every registered click and every Back
 * press then runs hideWithAnimation, and only a click on the positive row notifies the listener
 * first.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.education.b.tools.R;

/**
 * 二选一菜单窗口
 */
public final class AlternativeMenuWindow implements View.OnClickListener,
        View.OnKeyListener {
    private Activity activity;
    /**
     * Created in show and stays null until then.
     */
    PopupWindow popupWindow;
    private View popupView;
    private View backgroundView;
    private LinearLayout mainLayout;
    private RelativeLayout positiveLayout;
    private RelativeLayout negativeLayout;
    /**
     * Found during show, so setPositiveText has no effect before the first show.
     */
    private TextView positiveText;
    private AlternativeMenuListener listener;

    public AlternativeMenuWindow(Activity activity, AlternativeMenuListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @SuppressLint("InlinedApi")
    public final void show(View container) {
        popupView = LayoutInflater.from(this.activity).inflate(
                R.layout.popup_window_alternative, null);
        backgroundView = popupView
                .findViewById(R.id.view_alternative_menu_popup_background);
        mainLayout = (LinearLayout) popupView
                .findViewById(R.id.linearLayout_alternative_menu_popup_main);
        positiveLayout = (RelativeLayout) popupView
                .findViewById(R.id.relativeLayout_alternative_menu_popup_positive);
        negativeLayout = (RelativeLayout) popupView
                .findViewById(R.id.relativeLayout_alternative_menu_popup_negative);
        positiveText = (TextView) popupView
                .findViewById(R.id.textView_alternative_menu_popup_positive);
        popupView
                .findViewById(R.id.textView_alternative_menu_popup_negative);

        // Back key handling is attached to the menu body.
        mainLayout.setOnKeyListener(this);
        // The menu body, the background and both rows all route to onClick, so tapping any of them
        // closes the menu.
        mainLayout.setOnClickListener(this);
        backgroundView.setOnClickListener(this);
        negativeLayout.setOnClickListener(this);
        positiveLayout.setOnClickListener(this);

        Animation animation = AnimationUtils.loadAnimation(this.activity,
                R.anim.popup_window_up_enter);
        // Fill-after keeps the last frame of the enter animation once it ends.
        animation.setFillAfter(true);
        mainLayout.setAnimation(animation);

        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.popup_window_background_fade_in_fade_out);
        // Focusable so the popup receives key events such as Back instead of the window behind it.
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(container, Gravity.BOTTOM, 0, 0);
    }

    private void hideWithAnimation() {
        Animation animation = AnimationUtils.loadAnimation(this.activity,
                R.anim.popup_window_down_exit);
        animation.setFillAfter(true);
        mainLayout.startAnimation(animation);
        // The exit animation starts at once, and HideRunnable runs 200 ms later on a Handler bound
        // to the calling thread's looper.
        new Handler().postDelayed(new HideRunnable(this), 200);
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN
                && keyCode == KeyEvent.KEYCODE_BACK) {
            hideWithAnimation();
        }
        // Returns true for every key, so no key event passes beyond the menu, whether or not it
        // hid the menu.
        return true;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.relativeLayout_alternative_menu_popup_positive:
                // The listener may be null; the menu still hides below.
                if (listener != null) {
                    listener.onPositiveClick();
                }
                break;
            case R.id.relativeLayout_alternative_menu_popup_negative:
                break;
            default:
                break;
        }
        // Reached for every id, including the background and the body, so any registered click
        // closes the menu, after the positive callback when there is one.
        hideWithAnimation();
    }

    public final void setPositiveText(String text) {
        if (positiveText != null) {
            positiveText.setText(text);
        }
    }
}
