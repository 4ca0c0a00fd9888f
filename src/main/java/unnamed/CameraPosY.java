package unnamed;

/**
 * Y position (height) of the camera in the scene; read as cameraY * -1064554853.
 *
 * An instance names a tile as the target of a sub-interface (WidgetVarTask): findObject gives the
 * ground item pile (WorldObject) lying there now.
 */
public class CameraPosY {

	public static int cameraY;

	final int plane;
	final int tileX;
	final int tileZ;

	public CameraPosY(int plane, int tileX, int tileZ) {
		this.plane = plane;
		this.tileX = tileX;
		this.tileZ = tileZ;
	}

	/** The item pile on the tile, or null when there is none or no region is loaded. */
	WorldObject findObject(int guard) {
		try {
			SceneRegion scene = client.worldView.getRenderer(-1892289862);
			if (scene == null || this.tileX < 0 || this.tileZ < 0 || this.tileX >= client.worldView.getWidth(2078998922) || this.tileZ >= client.worldView.getHeight(530304519)) {
				return null;
			}
			ActorBase pile = scene.peekMarker(this.plane, this.tileX, this.tileZ, guard);
			return pile instanceof WorldObject ? (WorldObject) pile : null;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "CameraPosY.findObject(" + ')');
		}
	}
}
