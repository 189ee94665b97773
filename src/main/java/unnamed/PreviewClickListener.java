package unnamed;

import android.view.View;

import com.jalsania.wenta.customcamera.ImgPreviewViewActivity;

/**
 * A tap on the previewed picture closes the preview.
 */
public final class PreviewClickListener implements View.OnClickListener {
	private final ImgPreviewViewActivity activity;

	public PreviewClickListener(ImgPreviewViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
