package unnamed;

import android.content.Context;

import com.jalsania.wenta.core.Core;
import com.education.b.tools.R;

/**
 * Holds the four static option sets and the one-time loader setup.
 */
public final class ImageLoaderHelper
{
    private static KX avatarOptions;
    private static KX realItemDetailOptions;
    private static KX realItemOptions;
    private static KX shapeOptions;

    /**
     * shapeOptions is already set here, because the static block runs at class load before any
     * static method.
     */
    public static void init(Context context)
    {
        Lc configBuilder = new Lc(context);
        KX options = shapeOptions;
        Lc localConfigBuilder1 = configBuilder.a(options);


        DiskCacheFactory cacheFactory = new DiskCacheFactory(context);
        Lc localConfigBuilder2 = localConfigBuilder1.a(cacheFactory);

        // The memory cache size comes from CommonUtils and is passed to KF.
        int i = CommonUtils.getMemoryCacheSize(Core.getInstance().getApplicationContext());
        KF memoryCache = new KF(i);
        Lc localConfigBuilder3 = localConfigBuilder2.a(memoryCache);

        // 50331648 is 48 × 1024 × 1024.
        Lc localConfigBuilder4 = localConfigBuilder3.a(50331648);
        KR decoder = new KR();
        La config = localConfigBuilder4.a(decoder).a();
        KZ.a().a(config);
    }

    public static KX getAvatarOptions()
    {
        return avatarOptions;
    }

    public static KX getRealItemOptions()
    {
        return realItemOptions;
    }

    public static KX getRealItemDetailOptions()
    {
        return realItemDetailOptions;
    }

    /**
     * All four option sets are assigned here at class load, before any getter or init can run.
     */
    static
    {
        KY builder = new KY();
        builder.h = true;
        builder.i = true;
        builder.b = R.drawable.image_default_avatar;
        // The avatar set assigns b, while the other three sets assign c.
        builder.a = R.drawable.image_default_avatar;
        KX options = builder.a();
        avatarOptions = options;

        KY shapeBuilder = new KY();
        shapeBuilder.h = true;
        shapeBuilder.i = true;
        shapeBuilder.a = R.drawable.shape_image_default;
        shapeBuilder.c = R.drawable.shape_image_default;
        KX localOptions1 = shapeBuilder.a();

        shapeOptions = localOptions1;

        KY realItemBuilder = new KY();
        realItemBuilder.h = true;
        realItemBuilder.i = true;
        realItemBuilder.a = R.drawable.image_default_real_item;
        realItemBuilder.c = R.drawable.image_default_real_item;
        KX localOptions2 = realItemBuilder.a();

        realItemOptions = localOptions2;

        KY realItemDetailBuilder = new KY();
        realItemDetailBuilder.h = true;
        realItemDetailBuilder.i = true;
        realItemDetailBuilder.a = R.drawable.image_default_real_item_detail;
        realItemDetailBuilder.c = R.drawable.image_default_real_item_detail;
        KX localOptions3 = realItemDetailBuilder.a();

        realItemDetailOptions = localOptions3;
    }
}
