package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One package download, asked for by the upgrade screen's presenter (owner) and run by
 * UpdateService on its own thread. The progress notification follows it; when done the install
 * notification is shown, and a failure is toasted on the main thread.
 */
public final class DownloadHolder implements Runnable {
	final UpdatePresenter owner;
	private final String url;
	private final String path;
	private final UpdateNotifier notifier;

	DownloadHolder(UpdatePresenter owner, String url, String path) {
		this.owner = owner;
		this.url = url;
		this.path = path;
		this.notifier = new UpdateNotifier(owner.activity.getApplicationContext());
	}

	@Override
	public void run() {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + connection.getResponseCode());
			}
			int length = connection.getContentLength();
			InputStream in = connection.getInputStream();
			OutputStream out = new FileOutputStream(path);
			try {
				byte[] buffer = new byte[8192];
				long done = 0;
				int percent = -1;
				for (int n; (n = in.read(buffer)) > 0;) {
					out.write(buffer, 0, n);
					done += n;
					// The notification is renewed once per whole percent, not per read.
					if (done * 100 / length != percent) {
						percent = (int) (done * 100 / length);
						notifier.onProgress((float) done / length);
					}
				}
			} finally {
				in.close();
				out.close();
			}
			notifier.onComplete();
			UpdateNotifier.showInstallNotification(path);
		} catch (IOException e) {
			new File(path).delete();
			notifier.onError(e);
			new Handler(Looper.getMainLooper()).post(new DownloadErrorToastTask(this));
		}
		AppStatusManager.getInstance().setUpdating(false);
	}
}
