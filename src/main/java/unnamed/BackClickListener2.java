/*
 * Click handler that closes the given answer activity when the clicked view is the back button;
 * clicks from any other view id are ignored.
 */
package unnamed;

import android.view.View;

import com.jalsania.wenta.user.MyAnswerActivity;
import com.education.b.tools.R;

public final class BackClickListener2 implements View.OnClickListener {
    private MyAnswerActivity activity;

    public BackClickListener2(MyAnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_back:
                activity.finish();
                break;
        }
    }
}
