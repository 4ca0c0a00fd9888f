package unnamed;

/**
 * Y position (height) of the camera in the scene; read as cameraY * -1064554853.
 */
public class CameraPosY {

	public static int cameraY;
}
