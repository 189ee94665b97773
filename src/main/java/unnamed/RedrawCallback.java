package unnamed;

/**
 * Told by a block whose content changed after layout, so that the holder lays it out again.
 */
public interface RedrawCallback {
	void requestRedraw();
}
