package unnamed;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Fetches a recording off the main thread: into a temporary file first, so a broken download never
 * sits at the cache path.
 */
final class RecordDownloadTask implements Runnable {
	private final RecordDownloader downloader;

	RecordDownloadTask(RecordDownloader downloader) {
		this.downloader = downloader;
	}

	@Override
	public void run() {
		File part = new File(downloader.file.getPath() + ".part");
		try (InputStream in = new URL(downloader.url).openStream()) {
			Files.copy(in, part.toPath(), StandardCopyOption.REPLACE_EXISTING);
			Files.move(part.toPath(), downloader.file.toPath(), StandardCopyOption.REPLACE_EXISTING);
			downloader.notifySuccess(downloader.file);
		} catch (Exception e) {
			part.delete();
			downloader.notifyFailure();
		}
	}
}
