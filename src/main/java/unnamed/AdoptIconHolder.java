/*
 * Wraps the adoption icon shown to the right of an answer. It holds the ImageView, the current
 * adopt state, a map from state codes 0, 1 and 2 to their drawables, and a click listener that
 * receives this holder. The constructor rejects a null view with IllegalArgumentException and
 * attaches the listener, and hide removes the icon from layout.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import com.education.b.tools.R;

/**
 * 答案中右侧的采纳图标的封装.
 *
 */
public final class AdoptIconHolder {

    public ImageView imageView;
    public int adoptState;
    public AdoptStateListener adoptStateListener;

    /**
     * 状态对应的图片Id.
     */
    public SparseIntArray drawableIds;

    private View.OnClickListener clickListener;

    public AdoptIconHolder(final ImageView adoptImage) {
        drawableIds = new SparseIntArray(3);
        drawableIds.put(1, R.drawable.image_chat_footer_xiaowen_adopted_recommended);
        drawableIds.put(0, R.drawable.image_chat_footer_xiaowen_none);
        drawableIds.put(2, R.drawable.image_chat_footer_xiaowen_can_not_adopt);

        clickListener = new AdoptIconClickListener(this);

        if (adoptImage == null) {
            throw new IllegalArgumentException("imageView can not be null");
        }
        imageView = adoptImage;
        imageView.setOnClickListener(clickListener);
    }

    /**
     * 隐藏图标.
     */
    public final void hide() {
        imageView.setVisibility(View.GONE);
    }
}
