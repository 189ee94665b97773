/*
 * Drives the one-second captcha resend countdown on FindPasswordActivity. Each run decrements the
 * activity's counter and shows it on the captcha button; once the counter is at zero, it calls
 * setCountdownActive(true) instead.
 */
package unnamed;

import android.widget.TextView;

import com.jalsania.wenta.account.FindPasswordActivity;
import com.education.b.tools.R;

public final class CaptchaCountdown implements Runnable{
	private FindPasswordActivity activity;
	
	public CaptchaCountdown(FindPasswordActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		if (FindPasswordActivity.getCountdown(activity) <= 0) {
			activity.setCountdownActive(true);
		} else {
			TextView captchaButton = FindPasswordActivity.getCaptchaButton(activity);
			String format = activity.getString(R.string.format_wait_for_next_captcha);
			int remaining = FindPasswordActivity.getCountdown(activity) - 1;
			FindPasswordActivity.setCountdown(activity, remaining);
			captchaButton.setText(String.format(format, remaining));
			// Reschedules through the activity's countdownTask one second later. Starting from 3,
			// the button shows 2, then 1, then 0, and the run after 0 ends the loop.
			FindPasswordActivity.getCaptchaButton(activity).postDelayed(activity.countdownTask, 1000);
		}

	}

}
