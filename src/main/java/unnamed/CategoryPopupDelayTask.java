package unnamed;

/**
 * Runs once the category popup has come in: its view, held back meanwhile, takes taps again.
 */
public final class CategoryPopupDelayTask implements Runnable {
	private final CategoryPopupHolder holder;

	public CategoryPopupDelayTask(CategoryPopupHolder holder) {
		this.holder = holder;
	}

	@Override
	public void run() {
		holder.parentView.setEnabled(true);
	}
}
