package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.jalsania.wenta.core.Core;

import java.io.File;

/**
 * Downloads a recording into the cache (RecordDownloadTask runs it) and tells the callback, on the
 * main thread.
 */
public final class RecordDownloader {
	final String url;
	final String extension;
	File file;
	private final DownloadCallback callback;

	public RecordDownloader(String url, DownloadCallback callback, String extension) {
		this.url = url;
		this.callback = callback;
		this.extension = extension;
	}

	/** Where the recording at url is cached: named after the url's hash. */
	public static String getLocalPath(String url, String extension) {
		File dir = new File(Core.getInstance().getCacheDir(), "records");
		dir.mkdirs();
		return new File(dir, url.hashCode() + extension).getAbsolutePath();
	}

	void notifySuccess(final File file) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.onDownloaded(file);
			}
		});
	}

	void notifyFailure() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.onDownloadFailed();
			}
		});
	}
}
