/*
 * Callback run when the gallery photo search finishes. It stores the photos on the activity and
 * finds the grid view. It then sets the grid's column width and gives it a new adapter and an
 * item-click listener.
 */
package unnamed;

import android.widget.GridView;

import com.jalsania.wenta.gallery.GalleryActivity;
import com.education.b.tools.R;

import java.util.List;

/**
 * 图库搜索完成之后的回调
 */
public final class GalleryResultCallback implements GalleryCallback
{
    final GalleryActivity activity;

    public GalleryResultCallback(final GalleryActivity activity) {
        this.activity = activity;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onPhotosLoaded(final List<GalleryPhoto> photoPaths) {
        // The photos and the grid are stored on the activity first, because the lines below read
        // them back through its getters.
        GalleryActivity.setPhotos(activity, photoPaths);
        GalleryActivity.setGridView(activity, (GridView)activity.findViewById(R.id.mGridViewPhoto));
        GalleryActivity.getGridView(activity).setColumnWidth(GalleryActivity.getColumnWidth(activity));
        GalleryActivity.getGridView(activity).setAdapter(new GalleryAdapter(activity, GalleryActivity.getPhotos(activity), GalleryActivity.getColumnWidth(activity)));
        // The click listener gets this callback, which exposes the activity through its field.
        GalleryActivity.getGridView(activity).setOnItemClickListener(new GalleryItemClickListener(this));
    }
}
