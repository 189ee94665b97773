/*
 * Bottom popup that covers the screen and offers a collect-or-uncollect option and a cancel
 * option. Each call to show inflates a fresh layout, labels the collect entry from
 * question.hasMarked, registers this object as click and key listener, and slides the main panel
 * up. Tapping the background or cancel, pressing back, or choosing collect (after the listener's
 * onCollect) all go through dismiss, which slides the panel down and runs PopupDismissTask2 200 ms
 * later.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalsania.wenta.network.entity.Question;
import com.education.b.tools.R;

/**
 * 底部弹出收藏款弹窗
 */
public final class SuperCardPopup implements View.OnClickListener, View.OnKeyListener {

	/** 弹窗布局 */
	private View popupView;
	/** 弹窗宿主Activity */
	private Activity activity;
	/** 弹窗 */
	PopupWindow popupWindow;
	/** 背景View */
	private View backgroundView;
	/** 主布局 */
	private LinearLayout mainLayout;
	/** 取消布局 */
	private RelativeLayout cancelLayout;
	/** 收藏布局 */
	private RelativeLayout collectLayout;
	private TextView collectText;
	private SuperCardListener listener;
	/**
	 * Set on every call to show, and read there only to pick the label.
	 */
	private Question question;

	public SuperCardPopup(Activity activity, SuperCardListener listener) {
		this.activity = activity;
		this.listener = listener;
	}

	public final void show(View v, Question question) {
		this.question = question;
		popupView = LayoutInflater.from(activity).inflate(R.layout.popup_window_super_card, null);
		backgroundView = popupView.findViewById(R.id.view_super_card_popup_background);
		mainLayout = (LinearLayout) popupView.findViewById(R.id.linearLayout_super_card_popup_main);
		cancelLayout = (RelativeLayout) popupView.findViewById(R.id.relativeLayout_super_card_popup_cancel);
		collectText = (TextView) popupView.findViewById(R.id.textView_super_card_popup_collect);
		collectLayout = (RelativeLayout) popupView.findViewById(R.id.relativeLayout_super_card_popup_collect);
		// The label is set only when the layout has this text view.
		if (collectText != null) {
			// A null question, or one whose hasMarked is false, gets the plain collect label.
			if (question != null && question.hasMarked) {
				collectText.setText(activity.getString(R.string.text_collect_cancel));
			} else {
				collectText.setText(activity.getString(R.string.text_collect));
			}
		}
		mainLayout.setOnKeyListener(this);
		mainLayout.setOnClickListener(this);
		backgroundView.setOnClickListener(this);
		cancelLayout.setOnClickListener(this);
		collectLayout.setOnClickListener(this);
		Animation animation = AnimationUtils.loadAnimation(activity, R.anim.popup_window_up_enter);
		// fillAfter keeps the panel where the animation ends instead of letting it snap back.
		animation.setFillAfter(true);
		mainLayout.setAnimation(animation);
		// MATCH_PARENT on both axes lets the popup cover the screen, so the background view
		// catches taps outside the panel.
		popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		popupWindow.setAnimationStyle(R.style.popup_window_background_fade_in_fade_out);
		// A focusable popup receives key events, which lets the back key reach onKey.
		popupWindow.setFocusable(true);
		popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
	}

	@Override
	public final void onClick(View view) {

		// Clicks on mainLayout itself fall to default and do nothing, so a tap on the panel does
		// not close it.
		switch (view.getId()) {
		case R.id.relativeLayout_super_card_popup_cancel:
		case R.id.view_super_card_popup_background:
			dismiss();
			break;

		case R.id.relativeLayout_super_card_popup_collect:
			if (listener != null) {
				listener.onCollect();
			}
			// Choosing collect closes the popup even when no listener is set.
			dismiss();
			break;

		default:
			break;
		}
	}

	private void dismiss() {
		Animation animation = AnimationUtils.loadAnimation(activity, R.anim.popup_window_down_exit);
		animation.setFillAfter(true);
		mainLayout.startAnimation(animation);
		// The 200 ms delay gives the exit animation time to play before the dismiss task runs. new
		// Handler() needs the calling thread to have a looper.
		new Handler().postDelayed(new PopupDismissTask2(this), 200);
	}

	@Override
	public final boolean onKey(View view, int keyCode, KeyEvent event) {

		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				dismiss();
			}
		}

		// Returning true consumes every key event, including key-up events and keys other than
		// back.
		return true;
	}
}
