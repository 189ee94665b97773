package unnamed;

/**
 * Hears the floor chosen in JumpCircleFloorPopup.
 */
public interface FloorJumpListener {
	void onChooseFloor(int floor);
}
