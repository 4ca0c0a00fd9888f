package unnamed;

/**
 * Z position of the camera in the scene; read as cameraZ * 1495718205.
 */
public class CameraPosZ {

	public static int cameraZ;
}
