package unnamed;

/**
 * A photo on the device, by its file path.
 */
public final class GalleryPhoto {
	public final String path;

	public GalleryPhoto(String path) {
		this.path = path;
	}
}
