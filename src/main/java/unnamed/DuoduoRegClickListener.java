/*
 * Handles clicks on DuoduoRegFragment. Every click first resets the input fields. It then switches
 * to phone registration, opens the service agreement in WebViewActivity, refreshes the captcha
 * when no load is running, or submits the registration, depending on the view id.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalsania.wenta.account.DuoduoRegFragment;
import com.jalsania.wenta.account.PhoneRegisterActivity;
import com.jalsania.wenta.webview.WebViewActivity;
import com.education.b.tools.R;

public final class DuoduoRegClickListener implements View.OnClickListener {
    private DuoduoRegFragment fragment;

    public DuoduoRegClickListener(DuoduoRegFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Runs before the switch, so even ids that match no case reset the fields.
        this.fragment.resetInputFields();
        switch (view.getId()) {
            case R.id.button_register_duoduo_switch_register:
                Intent intent = new Intent(this.fragment.getActivity(), PhoneRegisterActivity.class);
                this.fragment.startActivity(intent);
                // Finishing the current activity keeps it out of the back stack after the switch
                // to PhoneRegisterActivity.
                this.fragment.getActivity().finish();
                return;
            case R.id.textView_wenta_deal:
                Intent dealIntent = new Intent(this.fragment.getActivity(), WebViewActivity.class);
                // WebViewActivity is passed the page URL and title through these two extra keys.
                dealIntent.putExtra("key_web_url", this.fragment.getString(R.string.text_fast_login_deal_url));
                dealIntent.putExtra("key_web_title", this.fragment.getString(R.string.text_fast_login_deal_title));
                this.fragment.startActivity(dealIntent);
                return;
            case R.id.imageView_register_captcha:
                // Skip while a captcha request is still running
                if (!this.fragment.busy) {
                    DuoduoRegFragment.refreshCaptcha(this.fragment);
                    return;
                }
                return;
            case R.id.button_register_register:
                DuoduoRegFragment.submitRegistration(this.fragment);
                return;
            default:
                return;
        }
    }
}
