/*
 * Sizes and shows a banner image once the image loader finishes. The image is scaled to the screen
 * width minus the left and right item margins, and its height follows from the bitmap's aspect
 * ratio. The banner's own layout height is then set and reported to the banner's height listener.
 * The start, cancel and failure callbacks do nothing, so the banner keeps its previous size and
 * content when loading does not complete.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.AlphaAnimation;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import com.jalsania.wenta.banner.BannerView;

public final class BannerImageListener implements ImageLoadingListener {
    /**
     * Banner whose image view and layout params are resized when loading completes.
     */
    private BannerView bannerView;

    public BannerImageListener(BannerView view) {
        this.bannerView = view;
    }

    @Override
    public final void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public final void onLoadingCancelled(String imageUri, View view) {
    }

    @Override
    public final void onLoadingFailed(String imageUri, View view, FailReason reason) {
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        int marginLeft = (int) bannerView.getResources().getDimension(com.education.b.tools.R.dimen.layout_item_question_margin_left);
        int marginRight = (int) bannerView.getResources().getDimension(com.education.b.tools.R.dimen.layout_item_question_margin_right);
        // For example, a 1080-pixel-wide screen with 30-pixel margins on each side gives a width
        // of 1020.
        int width = (bannerView.getResources().getDisplayMetrics().widthPixels - marginLeft) - marginRight;
        // Keeps the bitmap's aspect ratio: a 500x250 bitmap at width 1020 gives (1020/500)*250 =
        // 510. Float division keeps the ratio from truncating to zero for bitmaps wider than the
        // target.
        int height = (int) ((((float) width) / ((float) bitmap.getWidth())) * ((float) bitmap.getHeight()));
        BannerView.getImageView(bannerView).getLayoutParams().height = height;
        BannerView.getImageView(bannerView).getLayoutParams().width = width;
        BannerView.getImageView(bannerView).setImageBitmap(bitmap);
        // Fades the new image in from fully transparent.
        BannerView.getImageView(bannerView).startAnimation(new AlphaAnimation(0.0f, 1.0f));
        // banner height is the left margin plus the scaled image height
        BannerView.getBannerLayoutParams(bannerView).height = marginLeft + height;
        // The listener is optional, and the height is reported only when one is set.
        if (BannerView.getHeightListener(bannerView) != null) {
            BannerView.getHeightListener(bannerView).onHeightChanged(BannerView.getBannerLayoutParams(bannerView).height);
        }
    }
}
