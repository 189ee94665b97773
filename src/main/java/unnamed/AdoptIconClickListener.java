package unnamed;

import android.view.View;

/**
 * A tap on the adopt icon: adopts while the answer may be adopted (state 0); otherwise nothing.
 */
final class AdoptIconClickListener implements View.OnClickListener {
	private final AdoptIconHolder holder;

	AdoptIconClickListener(AdoptIconHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View view) {
		if (holder.adoptState == 0 && holder.adoptStateListener != null) {
			holder.adoptStateListener.onAdopt(holder);
		}
	}
}
