package unnamed;

import android.view.animation.AnimationUtils;

import com.education.b.tools.R;

/**
 * Runs once JumpCircleFloorPopup shows: its panel slides up and the keyboard opens on the input.
 */
final class JumpFloorShowRunnable implements Runnable {
	private JumpCircleFloorPopup popup;

	JumpFloorShowRunnable(JumpCircleFloorPopup popup) {
		this.popup = popup;
	}

	@Override
	public void run() {
		popup.contentView.findViewById(R.id.layout_circle_jump_content).startAnimation(
				AnimationUtils.loadAnimation(popup.activity, R.anim.popup_window_up_enter));
		popup.floorInput.requestFocus();
		CommonUtils.setEditable(popup.floorInput, true);
	}
}
