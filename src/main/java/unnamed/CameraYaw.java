package unnamed;

/**
 * Yaw of the camera; read as cameraYaw * -641265903.
 */
public class CameraYaw {

	public static int cameraYaw;
}
