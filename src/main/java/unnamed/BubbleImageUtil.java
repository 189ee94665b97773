package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.jalsania.wenta.core.Core;
import com.education.b.tools.R;

import java.io.IOException;
import java.io.InputStream;

public final class BubbleImageUtil
{
    /**
     * Shared by every asset decode and set once in the static block, which reads resources through
     * Core.getInstance when this class is first loaded.
     */
    public static final BitmapFactory.Options decodeOptions;

    static
    {
        BitmapFactory.Options options = new BitmapFactory.Options();
        decodeOptions = options;
        // The source density is high (240 dpi) and the target is the screen density, so
        // BitmapFactory scales: an asset 100 px wide decodes 200 px wide on a 480 dpi screen.
        options.inDensity = DisplayMetrics.DENSITY_HIGH;
        decodeOptions.inTargetDensity = Core.getInstance().getResources().getDisplayMetrics().densityDpi;
    }

    public static String iconUrl(int first, int second)
    {
        return NetworkRequests.getBaseUrl() + String.format(Core.getInstance().getString(R.string.icon_url), new Object[] { Integer.valueOf(first), Integer.valueOf(second) });
    }

    public static Bitmap loadLeftBubble(int id)
    {
        return loadAsset(String.format(Core.getInstance().getString(R.string.local_bubble_url_left), new Object[] { Integer.valueOf(id) }));
    }

    public static Bitmap loadRightBubble(int id)
    {
        return loadAsset(String.format(Core.getInstance().getString(R.string.local_bubble_url_right), new Object[] { Integer.valueOf(id) }));
    }

    /**
     * Returns null when the asset can't be opened or decoded; in both cases the finally block
     * closes the stream when one was opened.
     */
    private static Bitmap loadAsset(String path)
    {
        InputStream stream = null;
        Bitmap bitmap = null;
        try
        {
            stream = Core.getInstance().getAssets().open(path);
            bitmap = BitmapFactory.decodeStream(stream, null, decodeOptions);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (stream != null)
                try
                {
                    stream.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
        }
        return bitmap;
    }

    public static String leftBubbleUrl(int id)
    {
        return NetworkRequests.getBaseUrl() + String.format(Core.getInstance().getString(R.string.bubble_url_left), new Object[] { Integer.valueOf(id) });
    }

    public static String rightBubbleUrl(int id)
    {
        return NetworkRequests.getBaseUrl() + String.format(Core.getInstance().getString(R.string.bubble_url_right), new Object[] { Integer.valueOf(id) });
    }

    public static void loadLocalIcon(ImageView imageView, int first, int second)
    {
        String url = "assets://" + String.format(Core.getInstance().getString(R.string.local_icon_url), new Object[] { Integer.valueOf(first), Integer.valueOf(second) });
        ImageDisplayHelper.display(url, imageView, 0, new LocalIconListener(first, second, imageView));
    }

    public static void loadDetail(ImageView imageView, int first, int second)
    {
        // A null bitmap, from a missing or undecodable asset, selects the remote URL; level 0
        // leaves that URL without a size suffix.
        Bitmap bitmap = loadAsset(String.format(Core.getInstance().getString(R.string.local_detail_url), new Object[] { Integer.valueOf(first), Integer.valueOf(second) }));
        if (bitmap == null)
        {
            String url = NetworkRequests.getBaseUrl() + String.format(Core.getInstance().getString(R.string.detail_url), new Object[] { Integer.valueOf(first), Integer.valueOf(second) });
            ImageDisplayHelper.display(url, imageView, 0);
            return;
        }
        imageView.setImageBitmap(bitmap);
    }
}
