/*
 * A ColoredClickListener on PhoneRegFragment that opens LoginActivity and then finishes the
 * current activity. It passes along the typed phone number and a WHERE extra, and draws its link
 * in the green_light colour.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalsania.wenta.account.PhoneRegFragment;
import com.jalsania.wenta.login.LoginActivity;
import com.education.b.tools.R;

public final class LoginRedirectListener extends ColoredClickListener {
    private PhoneRegFragment fragment;

    public LoginRedirectListener(PhoneRegFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.fragment.getActivity(), LoginActivity.class);
        // Pre-fills the login screen with whatever text is in the phone field, which may be empty.
        intent.putExtra("KEY_LOGIN_PHONE_NUMBER", PhoneRegFragment.getPhoneNumberField(this.fragment).getText().toString());
        intent.putExtra("WHERE", 4);
        this.fragment.startActivity(intent);
        // Finishing after the start keeps the registration screen out of the back stack.
        this.fragment.getActivity().finish();
    }

    @Override
    public final int getLinkColor() {
        return this.fragment.getActivity().getResources().getColor(R.color.green_light);
    }
}
