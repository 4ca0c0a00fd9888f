package unnamed;

/**
 * Yaw of the camera; read as cameraYaw * -641265903.
 */
public class CameraYaw {

	public static int cameraYaw;

	/**
	 * The model override Shader copies: the model ids for the primary and the alternate body, and
	 * the replacement colours and textures (null when none).
	 */
	public int[] modelIds;
	public int[] modelIdsAlt;
	public short[] recolorTo;
	public short[] textureTo;
}
