package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jalsania.wenta.gallery.GalleryActivity;

/**
 * A tap on a photo of the gallery returns its path to the screen that opened it.
 */
public final class GalleryItemClickListener implements AdapterView.OnItemClickListener {
	private final GalleryResultCallback callback;

	public GalleryItemClickListener(GalleryResultCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent data = new Intent();
		data.putExtra("KEY_PHOTO_PATH", GalleryActivity.getPhotos(callback.activity).get(position).path);
		callback.activity.setResult(Activity.RESULT_OK, data);
		callback.activity.finish();
	}
}
