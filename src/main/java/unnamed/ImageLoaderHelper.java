/*
 * Configures Universal Image Loader and builds four display-option sets once in the static block:
 * avatar, shape, real item and real item detail. init must run before ImageLoader is used. Calling
 * init first initializes the class, so the static block has already run and shapeOptions is
 * non-null when init makes it the default for display calls without options. The other three sets
 * are handed out through getters.
 */
package unnamed;

import android.content.Context;

import com.jalsania.wenta.core.Core;
import com.education.b.tools.R;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;

public final class ImageLoaderHelper
{
    /**
     * Built once in the static block and returned as the same shared objects on every call.
     */
    private static DisplayImageOptions avatarOptions;
    private static DisplayImageOptions realItemDetailOptions;
    private static DisplayImageOptions realItemOptions;
    private static DisplayImageOptions shapeOptions;

    public static void init(Context context)
    {
        ImageLoaderConfiguration.Builder configBuilder = new ImageLoaderConfiguration.Builder(context);
        configBuilder.defaultDisplayImageOptions(shapeOptions);


        // Each file is named by the decimal hashCode of its url, which is what
        // ImageDisplayHelper.isCached looks for.
        configBuilder.diskCache(new UnlimitedDiskCache(CommonUtils.getCacheDir(context), null, new HashCodeFileNameGenerator()));

        // The memory cache size comes from CommonUtils and is passed to LruMemoryCache.
        int memoryCacheSize = CommonUtils.getMemoryCacheSize(Core.getInstance().getApplicationContext());
        configBuilder.memoryCache(new LruMemoryCache(memoryCacheSize));

        // 50331648 is 48 × 1024 × 1024. UIL uses it only for a disk cache of its own making.
        configBuilder.diskCacheSize(50331648);
        // false turns off the decoder's logging.
        ImageLoaderConfiguration config = configBuilder.imageDecoder(new BaseImageDecoder(false)).build();
        ImageLoader.getInstance().init(config);
    }

    public static DisplayImageOptions getAvatarOptions()
    {
        return avatarOptions;
    }

    public static DisplayImageOptions getRealItemOptions()
    {
        return realItemOptions;
    }

    public static DisplayImageOptions getRealItemDetailOptions()
    {
        return realItemDetailOptions;
    }

    static
    {
        // All four sets cache images both in memory and on disk.
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.showImageForEmptyUri(R.drawable.image_default_avatar);
        // The avatar set gives the image for an empty url, while the other three sets give the
        // image on failure.
        builder.showImageOnLoading(R.drawable.image_default_avatar);
        avatarOptions = builder.build();

        // This set is used only as the loader-wide default in init; no getter returns it.
        DisplayImageOptions.Builder shapeBuilder = new DisplayImageOptions.Builder();
        shapeBuilder.cacheInMemory(true);
        shapeBuilder.cacheOnDisk(true);
        shapeBuilder.showImageOnLoading(R.drawable.shape_image_default);
        shapeBuilder.showImageOnFail(R.drawable.shape_image_default);
        shapeOptions = shapeBuilder.build();

        DisplayImageOptions.Builder realItemBuilder = new DisplayImageOptions.Builder();
        realItemBuilder.cacheInMemory(true);
        realItemBuilder.cacheOnDisk(true);
        realItemBuilder.showImageOnLoading(R.drawable.image_default_real_item);
        realItemBuilder.showImageOnFail(R.drawable.image_default_real_item);
        realItemOptions = realItemBuilder.build();

        DisplayImageOptions.Builder realItemDetailBuilder = new DisplayImageOptions.Builder();
        realItemDetailBuilder.cacheInMemory(true);
        realItemDetailBuilder.cacheOnDisk(true);
        realItemDetailBuilder.showImageOnLoading(R.drawable.image_default_real_item_detail);
        realItemDetailBuilder.showImageOnFail(R.drawable.image_default_real_item_detail);
        realItemDetailOptions = realItemDetailBuilder.build();
    }
}
