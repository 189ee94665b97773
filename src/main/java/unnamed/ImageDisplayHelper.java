/*
 * Routes image display requests to the Universal Image Loader singleton after rewriting each URL
 * in resolveUrl. Size levels 1 to 3 add a _level suffix before .jpg or .png, unless the plain URL
 * already has a cache file. http URLs get ?webp when the device and the app config allow it. The
 * public overloads fill in a size level (defaultSize, defaultMode or 0), options and a listener,
 * and four of them show the default avatar instead when the URL is empty. Cache lookups rebuild
 * the URL without the cache check and then query the disk cache or a hashed file name in the app
 * cache directory.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalsania.wenta.core.Core;
import com.education.b.tools.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.util.Locale;

public final class ImageDisplayHelper
{
    /**
     * Size level used by displayWithDefaultMode and by the overload that takes options and a
     * listener.
     */
    public static int defaultMode = 1;
    /**
     * Size level used by the overloads that check for an empty URL before loading, except the one
     * that loads at level 0.
     */
    private static int defaultSize = 3;

    public static void display(String url, ImageView imageView, DisplayImageOptions options)
    {
        if (!TextUtils.isEmpty(url))
        {
            display(url, imageView, defaultSize, options);
            return;
        }
        // A null or empty URL sets the default avatar directly and loads nothing.
        imageView.setImageDrawable(Core.getInstance().getResources().getDrawable(R.drawable.image_default_avatar));
    }

    public static void display(String url, ImageView imageView, ImageLoadingListener listener)
    {
        if (!TextUtils.isEmpty(url))
        {
            display(url, imageView, defaultSize, ImageLoaderHelper.getAvatarOptions(), listener);
            return;
        }
        imageView.setImageDrawable(Core.getInstance().getResources().getDrawable(R.drawable.image_default_avatar));
    }

    public static void display(String url, ImageView imageView)
    {
        if (!TextUtils.isEmpty(url))
        {
            display(url, imageView, defaultSize, ImageLoaderHelper.getAvatarOptions());
            return;
        }
        imageView.setImageDrawable(Core.getInstance().getResources().getDrawable(R.drawable.image_default_avatar));
    }

    /**
     * Loads at level 0, so resolveUrl adds no size suffix.
     */
    public static void display(String url, int sizeLevel, ImageView imageView)
    {
        if (!TextUtils.isEmpty(url))
        {
            display(url, imageView, 0, ImageLoaderHelper.getAvatarOptions());
            return;
        }
        imageView.setImageDrawable(Core.getInstance().getResources().getDrawable(R.drawable.image_default_avatar));
    }

    public static void display(String url, ImageView imageView, DisplayImageOptions options, ImageLoadingListener listener)
    {
        display(url, imageView, defaultMode, options, listener);
    }

    public static void displayWithDefaultMode(String url, ImageView imageView, DisplayImageOptions options)
    {
        display(url, imageView, defaultMode, options);
    }

    public static void displayWithDefaultMode(String url, ImageView imageView)
    {
        display(url, imageView, defaultMode);
    }

    private static void display(String url, ImageView imageView, int sizeLevel, DisplayImageOptions options, ImageLoadingListener listener)
    {
        String resolved = resolveUrl(url, sizeLevel, true);
        ImageLoader.getInstance().displayImage(resolved, imageView, options, listener);
    }

    public static void display(String url, ImageView imageView, int sizeLevel, DisplayImageOptions options)
    {
        String resolved = resolveUrl(url, sizeLevel, true);
        ImageLoader.getInstance().displayImage(resolved, imageView, options);
    }

    public static void display(String url, ImageView imageView, int sizeLevel, ImageLoadingListener listener)
    {
        String resolved = resolveUrl(url, sizeLevel, true);
        ImageLoader.getInstance().displayImage(resolved, imageView, listener);
    }

    public static void display(String url, ImageView imageView, int sizeLevel)
    {
        String resolved = resolveUrl(url, sizeLevel, true);
        ImageLoader.getInstance().displayImage(resolved, imageView);
    }

    /**
     * Loads without a view; the bitmap reaches the caller only through the listener.
     */
    public static void display(String url, int sizeLevel, ImageLoadingListener listener)
    {
        String resolved = resolveUrl(url, sizeLevel, true);
        ImageLoader.getInstance().loadImage(resolved, listener);
    }

    public static Bitmap getCachedBitmap(String url, int sizeLevel)
    {
        Bitmap bitmap = null;
        try
        {
            // Resolved without the cache check, so for levels 1 to 3 the key always carries the
            // size suffix.
            String path = ImageLoader.getInstance().getDiskCache().get(resolveUrl(url, sizeLevel, false)).getAbsolutePath();
            bitmap = BitmapFactory.decodeFile(path);
        }
        catch (Exception e)
        {
            // Any exception along the way is logged, and the method then returns null.
            ImageLog.log("getImageCache error: message: " + e.getMessage() + " exception: " + e.getClass().getSimpleName());
        }
        return bitmap;
    }

    public static boolean isCachedKey(String url, int sizeLevel)
    {
        return isCached(resolveUrl(url, sizeLevel, false));
    }

    public static boolean isCached(String url)
    {
        // url must be non-null because hashCode is called on it; the cache file name is that hash
        // code in decimal.
        return new File(CommonUtils.getCacheDir(Core.getInstance()).getPath(), String.valueOf(url.hashCode())).exists();
    }

    public static void displayRounded(String url, int sizeLevel, ImageView imageView, float maxWidth)
    {
        // The placeholder shows until the load finishes; a non-positive maxWidth skips scaling and
        // loads straight into the view.
        imageView.setImageResource(R.drawable.shape_image_default);
        if (maxWidth <= 0.0F)
        {
            display(url, imageView, sizeLevel);
            return;
        }
        String resolved = resolveUrl(url, sizeLevel, true);
        ImageLoader.getInstance().loadImage(resolved, new RoundedImageListener(imageView, maxWidth));
    }

    public static String resolveUrlKey(String url, int sizeLevel)
    {
        return resolveUrl(url, sizeLevel, true);
    }

    /**
     * Example at level 2 with no cache hit: pic.jpg becomes pic_2.jpg. Every .jpg and .png
     * occurrence is replaced, not only the extension. Levels other than 1 to 3 leave the name as
     * it is, and null becomes an empty string with no further rewrite.
     */
    public static String resolveUrl(String url, int sizeLevel, boolean checkCache)
    {
        if (url == null)
            url = "";
        else
        {
            switch (sizeLevel)
            {
            case 1:
            case 2:
            case 3:
                // an already cached original url is used as it is
                if (checkCache && isCached(url))
                    break;
                url = url.replace(".jpg", "_" + sizeLevel + ".jpg").replace(".png", "_" + sizeLevel + ".png");
                break;
            default:
                break;
            }
            // The webp marker goes after the size suffix, so pic.jpg at level 2 ends as
            // pic_2.jpg?webp; the http test ignores case and also matches https.
            if ((url.toLowerCase(Locale.getDefault()).startsWith("http")) && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) && (AppSession.getInstance().getConfig().supportWebp))
                url = url + "?webp";
        }
        return url;
    }

    /**
     * Sizes the view in pixels from the bitmap's size times the screen density, capped at
     * maxWidth, with the height scaled by the same ratio. Example: density 2 and a 300 x 200
     * bitmap give 600 x 400; with maxWidth 450 the ratio is 1.33, so the view becomes 450 x 300.
     * The view must already have layout params.
     */
    public static void setScaledBitmap(ImageView imageView, Bitmap bitmap, float maxWidth)
    {
        float density = imageView.getContext().getResources().getDisplayMetrics().density;
        int width = (int)(density * bitmap.getWidth());
        int height = (int)(density * bitmap.getHeight());
        int scaledWidth = Math.min((int)maxWidth, width);
        float ratio = width / maxWidth;
        if (ratio > 1.0F)
            height = (int)(height / ratio);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = scaledWidth;
        layoutParams.height = height;
        imageView.setLayoutParams(layoutParams);
        imageView.invalidate();
        imageView.setImageBitmap(bitmap);
    }
}
