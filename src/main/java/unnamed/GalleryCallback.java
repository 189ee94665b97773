package unnamed;

import java.util.List;

/**
 * Gets the photos a gallery scan found.
 */
public interface GalleryCallback {
	void onPhotosLoaded(List<GalleryPhoto> photos);
}
