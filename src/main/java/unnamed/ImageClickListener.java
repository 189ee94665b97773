package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalsania.wenta.imagedetail.ImageDetailAndProcessActivity;

/**
 * Opens a list row's picture full screen. The owner is the list that shows it.
 */
public final class ImageClickListener implements View.OnClickListener {
	private final Object owner;
	private final String url;

	public ImageClickListener(Object owner, String url) {
		this.owner = owner;
		this.url = url;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(view.getContext(), ImageDetailAndProcessActivity.class);
		intent.putExtra("IMAGE_PATH", url);
		view.getContext().startActivity(intent);
	}
}
