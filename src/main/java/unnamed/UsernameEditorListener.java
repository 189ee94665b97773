package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import com.jalsania.wenta.account.DuoduoRegFragment;

/**
 * The keyboard's action key on the username field closes the keyboard.
 */
public final class UsernameEditorListener implements TextView.OnEditorActionListener {
	private DuoduoRegFragment fragment;

	public UsernameEditorListener(DuoduoRegFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
		fragment.resetInputFields();
		return true;
	}
}
