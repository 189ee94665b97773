/*
 * Closes the given items activity when the view with the back button's id is clicked.
 */
package unnamed;

import android.view.View;

import com.jalsania.wenta.wendou.MyItemsActivity;
import com.education.b.tools.R;

public final class MyItemsBackClickListener implements View.OnClickListener {
	private MyItemsActivity activity;
	
	public MyItemsBackClickListener(MyItemsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		// Clicks from any other view id fall to default and do nothing.
		switch (view.getId()) {
		case R.id.button_my_items_back:
			activity.finish();
			break;
		default:
			break;
		}
	}
}
