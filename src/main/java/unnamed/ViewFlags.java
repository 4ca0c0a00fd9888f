package unnamed;

/**
 * Whether the world view is placed by the free camera's node (CameraUtil.cameraHandle) instead of
 * the player camera (CircularList.renderWorld): the free camera's flag, CameraUtil.cameraReady, as
 * the tick reads it (Utf8Codec.isFlagSet picks BitFieldSet.updateCamera before the mode-6 camera,
 * as renderWorld picks this renderer before the mode-6 one).
 */
public class ViewFlags {

	static boolean isEnabled(byte guard) {
		return CameraUtil.cameraReady;
	}
}
