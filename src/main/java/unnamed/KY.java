package unnamed;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Builder of KX (UIL's DisplayImageOptions.Builder). a, b and c are the drawables shown while
 * loading, for an empty url and on failure (0 shows none); h and i cache in memory and on disk;
 * a(Bitmap.Config) sets how images are decoded.
 */
public final class KY {
	public int a;
	public int b;
	public int c;
	public boolean h;
	public boolean i;
	private Bitmap.Config config = Bitmap.Config.ARGB_8888;

	public KY a(Bitmap.Config config) {
		this.config = config;
		return this;
	}

	public KX a() {
		return new KX(new DisplayImageOptions.Builder().showImageOnLoading(a).showImageForEmptyUri(b)
				.showImageOnFail(c).cacheInMemory(h).cacheOnDisk(i).bitmapConfig(config).build());
	}
}
