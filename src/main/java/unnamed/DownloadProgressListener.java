package unnamed;

/**
 * Hears how the APK download goes. progress runs from 0 to 1.
 */
public interface DownloadProgressListener {
	void onProgress(float progress);

	void onComplete();

	void onError(Throwable error);
}
