package unnamed;

import android.view.View;

/**
 * The adopt guide's button: closes the guide and adopts as a tap on the adopt icon does.
 */
final class AdoptGuideClickListener implements View.OnClickListener {
	private final ChatAdoptGuide guide;

	AdoptGuideClickListener(ChatAdoptGuide guide) {
		this.guide = guide;
	}

	@Override
	public void onClick(View view) {
		guide.popupWindow.dismiss();
		guide.adoptIcon.imageView.performClick();
	}
}
