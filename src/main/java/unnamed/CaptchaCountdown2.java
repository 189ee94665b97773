/*
 * One tick of the captcha resend countdown in PhoneRegFragment. Each run lowers the count by one,
 * shows it on the captcha button and reposts the fragment's countdownTask one second later. When
 * the count is already zero or below, or the fragment is detached, it calls
 * setCountdownActive(true) and stops reposting.
 */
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
        // Stops the cycle when the count is spent or the fragment is no longer added, so a
        // detached fragment is not updated.
        if (PhoneRegFragment.getCountdown(this.fragment) <= 0 || !this.fragment.isAdded()) {
            this.fragment.setCountdownActive(true);
            return;
        }
        TextView captchaButton = PhoneRegFragment.getCaptchaButton(this.fragment);
        String format = this.fragment.getString(R.string.format_wait_for_next_captcha);
        // A count of 60 is stored as 59, and 59 is put into the wait format.
        int countdown = PhoneRegFragment.getCountdown(this.fragment) - 1;
        PhoneRegFragment.setCountdown(this.fragment, countdown);
        captchaButton.setText(String.format(format, countdown));
        // Tick again in one second until the countdown reaches zero
        PhoneRegFragment.getCaptchaButton(this.fragment).postDelayed(this.fragment.countdownTask, 1000);
    }
}
