package unnamed;

import java.io.File;

/**
 * Files of the app's folders.
 */
public final class FileUtil {

	/**
	 * The file at path; create makes it a folder when it is not there yet.
	 */
	public static File getFile(String path, boolean create) {
		File file = new File(path);
		if (create) {
			file.mkdirs();
		}
		return file;
	}
}
