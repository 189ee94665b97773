/*
 * Stand-in for the swipebacklayout library's SwipeBackActivity (not served by any registry): a
 * support FragmentActivity whose content sits in a SwipeBackLayout, through the app's
 * SwipeBackHelper.
 */
package me.imid.swipebacklayout.lib.app;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import unnamed.SwipeBackHelper;

public class SwipeBackActivity extends FragmentActivity {

	private SwipeBackHelper helper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		helper = new SwipeBackHelper(this);
		helper.setup();
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		helper.attachToActivity();
	}

	@Override
	public View findViewById(int id) {
		View view = super.findViewById(id);
		if (view == null && helper != null) {
			return helper.findViewById(id);
		}
		return view;
	}

	public void setSwipeBackEnable(boolean enable) {
		helper.swipeBackLayout.setEnableGesture(enable);
	}
}
