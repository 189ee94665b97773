package unnamed;

import com.jalsania.wenta.login.LoginActivity;

/**
 * Confirming the account choice logs in with the account the tapped LoginInfoView shows.
 */
public final class AccountChooseListener implements DialogButtonListener {
	private LoginInfoClickListener listener;

	public AccountChooseListener(LoginInfoClickListener listener) {
		this.listener = listener;
	}

	@Override
	public final void onButtonLeft() {
		LoginActivity.chooseAccount((LoginActivity) listener.loginView.getContext(), listener.loginView);
	}

	@Override
	public final void onButtonRight() {
	}
}
