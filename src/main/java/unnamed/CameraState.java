package unnamed;

/**
 * What CameraManager.takePicture did: took the picture, had no preview to take it from, is still
 * taking the last one, or is still focusing.
 */
public enum CameraState {
	CAN_TAKE_PICTURE, STOP_TAKE_PICTURE, TAKE_PICTURING, FOCUSING
}
