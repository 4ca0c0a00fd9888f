package unnamed;

/**
 * A scene node that covers a rectangle of tiles (scenery and other interactive objects). The
 * region links it into the object list of every tile from (minX, minY) to (maxX, maxY).
 */
public abstract class Element extends SceneNodeBase {
	/** Tile bounds, both ends inclusive. */
	public short minX;
	public short minY;
	public short maxX;
	public short maxY;
	/** Whether the object blocks the tiles it covers. */
	public boolean blocking;
	/** Set while the object is linked into the region. */
	public boolean active;
	/** Shape kind of the object (0 plain; the region shades edges of kind 1 and other kinds differently). */
	public byte shapeType;

	Element(SceneRegion region, int plane, int subLevel, int x, int y, int z, int minX, int maxX, int minY, int maxY, boolean blocking, byte shapeType) {
		super(region);
		try {
			this.plane = (byte) plane;
			this.subLevel = (byte) subLevel;
			this.minX = (short) minX;
			this.maxX = (short) maxX;
			this.minY = (short) minY;
			this.maxY = (short) maxY;
			this.blocking = blocking;
			this.shapeType = shapeType;
			this.setLocation(new Coordinate((float) x, (float) y, (float) z));
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "Element.<init>(" + ')');
		}
	}
}
