/*
 * Finishes PhoneRegisterActivity when the register back button is clicked. Any other id does
 * nothing.
 */
package unnamed;

import android.view.View;

import com.jalsania.wenta.account.PhoneRegisterActivity;
import com.education.b.tools.R;

public final class BackClickListener3 implements View.OnClickListener {
    private PhoneRegisterActivity activity;

    public BackClickListener3(PhoneRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_register_back:
                // Closes the registration screen without any further step.
                this.activity.finish();
                return;
            default:
                return;
        }
    }
}
