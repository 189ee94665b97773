/*
 * Bottom-anchored full-screen popup offering cancel and collect actions for a saved item. show()
 * inflates the layout, wires every clickable part to this object and slides the main panel up.
 * dismiss() slides the panel down and leaves the actual closing to a delayed task. Collect fires
 * an analytics event, then the optional callback, then dismisses; cancel, a background tap or the
 * Back key only dismiss.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.education.b.tools.R;

public final class CancelCollectPopup implements View.OnClickListener, View.OnKeyListener {
    private Activity activity;

    private View contentView;

    private View backgroundView;

    private LinearLayout mainLayout;

    private RelativeLayout cancelButton;

    private RelativeLayout collectButton;

    PopupWindow popupWindow;

    private CancelCollectCallback callback;

    public CancelCollectPopup(Activity activity, CancelCollectCallback callback) {
        this.activity = activity;

        this.callback = callback;
    }

    /**
     * Builds a fresh view tree on every call, so the fields always refer to the latest shown
     * popup; dismiss() depends on mainLayout being set here.
     */
    public final void show(View anchorView) {
        contentView = LayoutInflater.from(activity).inflate(R.layout.popup_window_cancel_collect, null);

        backgroundView = contentView.findViewById(R.id.view_cancel_collect_popup_background);

        mainLayout = (LinearLayout) contentView.findViewById(R.id.linearLayout_cancel_collect_popup_main);

        cancelButton = (RelativeLayout) contentView.findViewById(R.id.relativeLayout_cancel_collect_popup_cancel);

        collectButton = (RelativeLayout) contentView.findViewById(R.id.relativeLayout_cancel_collect_popup_collect);

        // The key listener catches Back while the popup holds focus, which is set below.
        mainLayout.setOnKeyListener(this);

        // The panel gets a listener with no matching case, so taps inside it are consumed and do
        // nothing instead of reaching the background.
        mainLayout.setOnClickListener(this);

        backgroundView.setOnClickListener(this);

        cancelButton.setOnClickListener(this);

        collectButton.setOnClickListener(this);


        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.popup_window_up_enter);

        // Keeps the panel at its end position once the enter animation finishes.
        animation.setFillAfter(true);

        mainLayout.setAnimation(animation);


        popupWindow = new PopupWindow(contentView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        popupWindow.setAnimationStyle(R.style.popup_window_background_fade_in_fade_out);

        // Focusable so key events go to the popup rather than the activity.
        popupWindow.setFocusable(true);

        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
    }

    private void dismiss() {
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.popup_window_down_exit);

        animation.setFillAfter(true);

        mainLayout.startAnimation(animation);

        // The 200 ms delay lets the down-exit animation play before the dismiss task runs.
        new Handler().postDelayed(new PopupDismissTask(this), 200);
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss();
        }

        // Returns true for every key, so all key events, not only Back, are consumed here.
        return true;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {

            case R.id.view_cancel_collect_popup_background:

            case R.id.relativeLayout_cancel_collect_popup_cancel:

                dismiss();

                break;

            case R.id.relativeLayout_cancel_collect_popup_collect:

                Analytics.onEvent(activity, "3702", "");

                // The callback is optional; when it is null, notification is skipped and the popup
                // still closes.
                if (callback != null) {
                    callback.onCollectClicked();
                }

                dismiss();

                break;

        }
    }


}
