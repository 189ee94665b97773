package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.jalsania.wenta.account.FindPasswordActivity;

/**
 * A touch outside the fields closes the keyboard; the touch goes on as usual.
 */
public final class HideKeyboardTouchListener implements View.OnTouchListener {
	private FindPasswordActivity activity;

	public HideKeyboardTouchListener(FindPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		FindPasswordActivity.dismissInputs(activity);
		return false;
	}
}
