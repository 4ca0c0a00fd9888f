package unnamed;

/**
 * A scene node fixed to the edge of one tile (a wall or wall decoration). The edge mask says
 * which sides of the tile it covers.
 */
public abstract class Decal extends SceneNodeBase {
	/** Tile sides covered, as bits from the orientation tables. */
	int edgeMask;

	Decal(SceneRegion region, int x, int y, int z, int plane, int subLevel, int edgeMask) {
		super(region);
		try {
			this.plane = (byte) plane;
			this.subLevel = (byte) subLevel;
			this.edgeMask = edgeMask;
			this.setLocation(new Coordinate((float) x, (float) y, (float) z));
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "Decal.<init>(" + ')');
		}
	}
}
