package unnamed;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Builder of the loader's configuration La (UIL's ImageLoaderConfiguration.Builder).
 */
public final class Lc {
	private ImageLoaderConfiguration.Builder builder;

	public Lc(Context context) {
		builder = new ImageLoaderConfiguration.Builder(context);
	}

	/** Options for displays that pass none. */
	public Lc a(KX options) {
		builder.defaultDisplayImageOptions(options.options);
		return this;
	}

	public Lc a(DiskCacheFactory diskCache) {
		builder.diskCache(diskCache);
		return this;
	}

	public Lc a(KF memoryCache) {
		builder.memoryCache(memoryCache);
		return this;
	}

	/** Disk cache size in bytes. UIL uses it only for a disk cache of its own making. */
	public Lc a(int diskCacheSize) {
		builder.diskCacheSize(diskCacheSize);
		return this;
	}

	public Lc a(KR decoder) {
		builder.imageDecoder(decoder);
		return this;
	}

	public La a() {
		return new La(builder.build());
	}
}
