/*
 * Handles a click by recording analytics event "2703" and then routing the user based on login
 * state.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.jalsania.wenta.cordova.CommonCordovaActivity;
import com.jalsania.wenta.wendou.MyItemsActivity;
import com.education.b.tools.R;

public final class MyItemsClickListener  implements View.OnClickListener {
    private CommonCordovaActivity activity;

    public MyItemsClickListener(CommonCordovaActivity activity)  {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The event is recorded on every click, logged in or not.
        Analytics.onEvent(this.activity.getApplicationContext(), "2703", "");
        // A logged-in user opens MyItemsActivity. Otherwise login opens with -1 and a login hint
        // is toasted.
        if (UserManager.getInstance().isLoggedIn()) {
            Intent intent = new Intent(this.activity.getApplicationContext(), MyItemsActivity.class);
            this.activity.startActivity(intent);
        } else {
            CommonUtils.openLogin(-1, this.activity);
            Toast.makeText(this.activity.getApplicationContext(), R.string.login_to_exprience, Toast.LENGTH_SHORT).show();
        }
    }
}
