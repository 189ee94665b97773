package unnamed;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Builder of KX (UIL's DisplayImageOptions.Builder). a, b and c are the drawables shown while
 * loading, for an empty url and on failure (0 shows none); h and i cache in memory and on disk.
 */
public final class KY {
	public int a;
	public int b;
	public int c;
	public boolean h;
	public boolean i;

	public KX a() {
		return new KX(new DisplayImageOptions.Builder().showImageOnLoading(a).showImageForEmptyUri(b)
				.showImageOnFail(c).cacheInMemory(h).cacheOnDisk(i).build());
	}
}
