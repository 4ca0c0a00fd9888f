package unnamed;

/**
 * Tile x the fixed camera (camera mode 5) is placed at when the scene is reloaded (ObjectDefinition.reloadScene).
 */
public class CameraOrigin {
	/** Read as tileX * -1851665301 (write value * -1878378429). */
	static int tileX;
}
