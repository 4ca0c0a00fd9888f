package unnamed;

/**
 * Tile z the fixed camera (camera mode 5) is placed at when the scene is reloaded (ObjectDefinition.reloadScene).
 */
public class CameraFocus {
	/** Read as tileZ * -130948679 (write value * 1441387657). */
	static int tileZ;
}
