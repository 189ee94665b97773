/*
 * Click handler for DuoduoRegisterActivity that finishes the activity when the back button is
 * clicked and ignores every other view.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.jalsania.wenta.account.DuoduoRegisterActivity;
import com.education.b.tools.R;

public final class RegisterBackClickListener implements OnClickListener {
	private DuoduoRegisterActivity activity;

	public RegisterBackClickListener(DuoduoRegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		switch (view.getId()) {
		case R.id.button_register_back:
			activity.finish();
		}
	}
}
