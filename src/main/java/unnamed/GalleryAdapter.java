/*
 * Feeds a grid with one square ImageView per photo, sized to the column width passed in, and has
 * the shared image loader fill it from the photo's file path. Item ids are simply positions.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jalsania.wenta.gallery.GalleryActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * The gallery's grid: each photo as a square of the column's width.
 */
public final class GalleryAdapter extends BaseAdapter {
	private final GalleryActivity activity;
	private final List<GalleryPhoto> photos;
	private final int columnWidth;

	public GalleryAdapter(GalleryActivity activity, List<GalleryPhoto> photos, int columnWidth) {
		this.activity = activity;
		this.photos = photos;
		this.columnWidth = columnWidth;
	}

	@Override
	public int getCount() {
		return photos.size();
	}

	@Override
	public Object getItem(int position) {
		return photos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled cell was made earlier by this method, so its size and scale type are set only
		// once; a reused cell only gets a new image.
		ImageView imageView = (ImageView) convertView;
		if (imageView == null) {
			imageView = new ImageView(activity);
			imageView.setLayoutParams(new AbsListView.LayoutParams(columnWidth, columnWidth));
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}
		ImageLoader.getInstance().displayImage("file://" + photos.get(position).path, imageView);
		return imageView;
	}
}
