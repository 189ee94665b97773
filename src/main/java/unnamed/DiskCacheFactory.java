package unnamed;

import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;

import java.io.File;

/**
 * The images' disk cache in CommonUtils.getCacheDir. Each file is named by the decimal hashCode of
 * its url, which is what ImageDisplayHelper.isCached looks for.
 */
public final class DiskCacheFactory extends UnlimitedDiskCache {

	public DiskCacheFactory(Context context) {
		super(CommonUtils.getCacheDir(context), null, new HashCodeFileNameGenerator());
	}

	/**
	 * The file the url is cached in, whether or not it is there yet.
	 */
	@Override
	public File getFile(String url) {
		return super.getFile(url);
	}
}
