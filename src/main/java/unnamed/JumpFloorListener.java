package unnamed;

import com.jalsania.wenta.circle.detail.CircleDetailActivity;

/**
 * Loads the page of the topic that holds the chosen floor.
 */
final class JumpFloorListener implements FloorJumpListener {
	private JumpFloorMenuItem item;

	JumpFloorListener(JumpFloorMenuItem item) {
		this.item = item;
	}

	@Override
	public void onChooseFloor(int floor) {
		CircleDetailActivity.jumpToFloor(item.activity, floor);
	}
}
