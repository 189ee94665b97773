package unnamed;

import android.widget.TextView;

import com.jalsania.wenta.account.PhoneRegFragment;
import com.education.b.tools.R;

public final class CaptchaCountdown2 implements Runnable {
    private PhoneRegFragment fragment;

    public CaptchaCountdown2(PhoneRegFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (PhoneRegFragment.getCountdown(this.fragment) <= 0 || !this.fragment.isAdded()) {
            this.fragment.setCountdownActive(true);
            return;
        }
        TextView captchaButton = PhoneRegFragment.getCaptchaButton(this.fragment);
        String string = this.fragment.getString(R.string.format_wait_for_next_captcha);
        Object[] objArr = new Object[1];
        PhoneRegFragment target = this.fragment;
        int countdown = PhoneRegFragment.getCountdown(target) - 1;
        PhoneRegFragment.setCountdown(target, countdown);
        objArr[0] = Integer.valueOf(countdown);
        captchaButton.setText(String.format(string, objArr));
        // Tick again in one second until the countdown reaches zero
        PhoneRegFragment.getCaptchaButton(this.fragment).postDelayed(this.fragment.countdownTask, 1000);
    }
}
