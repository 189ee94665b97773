/*
 * Bottom popup where the user types a floor number to jump to, built on BasePopupWindow's
 * contentView, popupWindow and activity. Close, confirm and background clicks, editor actions and
 * text changes go to helper listeners that hold this popup, and jumpToFloor checks the input
 * before notifying jumpListener and dismissing. setFloor fills the total-floor label, showAt
 * displays the popup at the bottom and posts a follow-up step, and onHidden plays the exit
 * animation.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.education.b.tools.R;

/**
 * 跳楼的 pop.
 *
 */
public final class JumpCircleFloorPopup extends BasePopupWindow {

    /**
     * 最底下那个文本框。 显示总楼层数.
     */
    private TextView totalFloorView;

    /**
     * 输入楼层数.
     */
    EditText floorInput;

    private TextWatcher textWatcher;

    private ImageButton closeButton;

    private ImageButton confirmButton;

    /**
     * Total floor count last passed to setFloor, package-visible.
     */
    int floor;

    private TextView.OnEditorActionListener editorActionListener;

    private View.OnClickListener clickListener;

    /**
     * 跳楼监听器.
     */
    FloorJumpListener jumpListener;

    private View backgroundView, divider, contentLayout;

    public JumpCircleFloorPopup(final Activity activity) {
        super(activity);

        editorActionListener = new FloorEditorActionListener(this);
        clickListener = new PopupClickListener(this);
        textWatcher = new FloorInputWatcher(this);

        closeButton = (ImageButton) contentView.findViewById(R.id.button_circle_jump_close);
        confirmButton = (ImageButton) contentView.findViewById(R.id.button_circle_jump_comfirm);
        totalFloorView = (TextView) contentView.findViewById(R.id.textView_jump_circle_total_floor);
        floorInput = (EditText) contentView.findViewById(R.id.editText_jump_circle_floor);

        backgroundView = contentView.findViewById(R.id.view_popup_background);
        contentLayout = contentView.findViewById(R.id.layout_circle_jump_content);
        divider = contentView.findViewById(R.id.divider);

        closeButton.setOnClickListener(clickListener);
        confirmButton.setOnClickListener(clickListener);
        backgroundView.setOnClickListener(clickListener);

        // keyListener comes from the base class.
        floorInput.setOnKeyListener(keyListener);
        floorInput.setOnEditorActionListener(editorActionListener);
        floorInput.addTextChangedListener(textWatcher);
    }

    /**
     * 跳到输入的楼层, 输入无效时提示.
     */
    final void jumpToFloor() {
        // Without a jumpListener the input is ignored entirely.
        if (jumpListener != null) {
            try {
                // Input "12" jumps to floor 12, and "0" or "-3" parse but are refused. Empty text,
                // letters or a number beyond int range throw NumberFormatException and end in the
                // catch, which also logs.
                int floorNumber = Integer.parseInt(floorInput.getEditableText().toString());
                if (floorNumber > 0) {
                    // The keyboard is hidden before notifying and dismissing, so it does not stay
                    // open after the popup closes.
                    CommonUtils.hideSoftInput(floorInput, true);
                    jumpListener.onChooseFloor(floorNumber);
                    dismiss();
                } else {
                    showInvalidFloor();
                }
            } catch (Exception e) {
                showInvalidFloor();
                CommonUtils.logError(activity, e);
            }
        }
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.popup_window_circle_jump_floor;
    }

    /**
     * 设置楼层数.
     */
    public final void setFloor(final int floor) {
        this.floor = floor;
        // Formats the count through the floor string resource, e.g. 36 is filled into that string.
        String floorText = activity.getString(R.string.floor, floor);
        totalFloorView.setText(floorText);
    }

    /**
     * 在下面显示出来.
     */
    public final void showAt(final View anchor) {
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        // Posting to a Handler created here defers JumpFloorShowRunnable until after the current
        // message, once the window is shown; this needs a thread with a Looper, normally the main
        // thread.
        new Handler().post(new JumpFloorShowRunnable(this));
    }

    @Override
    public final void onHidden() {
        super.onHidden();
        Animation exitAnimation = AnimationUtils.loadAnimation(activity,
                R.anim.popup_window_down_exit);
        // Keeps both views at the end of the animation instead of snapping back; one Animation
        // instance drives both, so they move together.
        exitAnimation.setFillAfter(true);
        contentLayout.startAnimation(exitAnimation);
        divider.startAnimation(exitAnimation);
    }

    final void showInvalidFloor() {
        AppHelper.showYellowToast(activity, R.string.floor_invalid);
        // Clears the field so the next attempt starts empty.
        floorInput.setText(null);
    }
}
