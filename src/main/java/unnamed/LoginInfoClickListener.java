/*
 * On a click, opens a confirm dialog asking the user to choose one account, with the confirm
 * button labelled for login and AccountChooseListener handling the answer.
 */
package unnamed;

import android.view.View;

import com.jalsania.wenta.login.LoginInfoView;
import com.education.b.tools.R;

public final class LoginInfoClickListener implements View.OnClickListener {
    LoginInfoView loginView;

    public LoginInfoClickListener(LoginInfoView loginInfoView) {
        this.loginView = loginInfoView;
    }

    @Override
    public final void onClick(View view) {
        new ConfirmDialog(this.loginView.getContext(), new AccountChooseListener(this), R.string.text_choose_one_account_hint).setConfirmTextRes(R.string.text_login).dialog.show();
    }
}
