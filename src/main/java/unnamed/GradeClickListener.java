package unnamed;

import android.view.View;

/**
 * The grade row of a collected system question, with its pull-down mark, tapped: the list's host
 * hears the row's position.
 */
final class GradeClickListener implements View.OnClickListener {
	private final SysQaCollectAdapter adapter;
	private final int position;

	GradeClickListener(SysQaCollectAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		adapter.listener.onItemAction(position);
	}
}
