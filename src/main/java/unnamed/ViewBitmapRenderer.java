package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Draws a view that is not on screen into a bitmap: laid out at the screen's width and at the
 * height it asks for.
 */
public final class ViewBitmapRenderer {
	private Context context;
	private View view;

	public ViewBitmapRenderer(Context context, View view) {
		this.context = context;
		this.view = view;
	}

	public Bitmap render() {
		return render(Bitmap.Config.ARGB_8888);
	}

	public Bitmap render(Bitmap.Config config) {
		int width = context.getResources().getDisplayMetrics().widthPixels;
		view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), config);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}
}
