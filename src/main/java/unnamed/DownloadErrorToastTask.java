/*
 * Runnable that shows a short toast with the download error text over the holder's owner activity,
 * and reads holder.owner.activity only when it runs, not when it is built.
 */
package unnamed;

import android.content.res.Resources;
import android.widget.Toast;

import com.education.b.tools.R;

final class DownloadErrorToastTask implements Runnable {

	private DownloadHolder holder = null;
	
	DownloadErrorToastTask(DownloadHolder holder) {
		this.holder = holder;
	}

	@Override
	public void run() {
		Resources res = holder.owner.activity.getResources();
		String tip = res.getString(R.string.text_download_error);
		Toast toast = Toast.makeText(holder.owner.activity, tip,
				Toast.LENGTH_SHORT);
		toast.show();
	}

}
