package unnamed;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

/**
 * The swipe-back layout's listener for one activity.
 */
public final class SwipeBackCallback implements SwipeBackLayout.SwipeListener {
	private SwipeBackHelper helper;

	public SwipeBackCallback(SwipeBackHelper helper) {
		this.helper = helper;
	}

	/**
	 * A swipe from the edge starts: the window must let the screen below show through.
	 */
	@Override
	public void onEdgeTouch(int edgeFlag) {
		helper.activity.getWindow().getDecorView().setBackgroundDrawable(null);
	}
}
