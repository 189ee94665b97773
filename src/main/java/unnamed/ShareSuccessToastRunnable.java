/*
 * Shows a long toast that sharing succeeded, using the helper's context.
 */
package unnamed;

import android.widget.Toast;

import com.education.b.tools.R;

final class ShareSuccessToastRunnable implements Runnable {
	private ShareHelper holder;
	
	ShareSuccessToastRunnable(ShareHelper helper) {
		holder = helper;
	}

	@Override
	public final void run() {
		Toast.makeText(holder.context, R.string.text_share_wenta_success, Toast.LENGTH_LONG).show();
	}
}
