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

	/** Brings the tile bounds up to the object's position before the region links it; a fixed object's never move. */
	void syncTile(byte dummy) {
	}

	/** Whether any tile the object covers is in the region's visible-tile grid. */
	boolean anyTileVisible() {
		boolean[][] visible = this.sceneData.blockedEdges;
		int offsetX = -1697498975 * this.sceneData.borderTiles - 39402401 * this.sceneData.centerX;
		int offsetY = -1697498975 * this.sceneData.borderTiles - -2022136605 * this.sceneData.centerY;
		for (int x = this.minX; x <= this.maxX; x++) {
			int gx = x + offsetX;
			if (gx < 0 || gx >= visible.length)
				continue;
			for (int y = this.minY; y <= this.maxY; y++) {
				int gy = y + offsetY;
				if (gy >= 0 && gy < visible[gx].length && visible[gx][gy])
					return true;
			}
		}
		return false;
	}

	/** Whether every tile the object covers is hidden from the camera at the object's height. */
	boolean allTilesHidden() {
		int footprint = this.getFootprint((byte) -121);
		for (int x = this.minX; x <= this.maxX; x++) {
			for (int y = this.minY; y <= this.maxY; y++) {
				if (!this.sceneData.renderState.isPassable(this.subLevel, x, y, footprint))
					return false;
			}
		}
		return true;
	}

	@Override
	boolean isSolid(int dummy) {
		return this.anyTileVisible();
	}

	@Override
	boolean isAnimated() {
		return this.anyTileVisible();
	}

	@Override
	boolean hasFloor(GfxContext context) {
		return this.allTilesHidden();
	}

	@Override
	boolean hasWall(GfxContext context) {
		return this.allTilesHidden();
	}

	@Override
	boolean canEnter(GfxContext context, byte dummy) {
		return this.allTilesHidden();
	}

	/** The models are those of the object's first tile (minX, minY). */
	@Override
	int loadModels(Bounds[] models) {
		return this.collectModelsSafe(this.minX, this.minY, models, (byte) 13);
	}

	@Override
	int countObjects(Bounds[] models) {
		return this.collectModelsSafe(this.minX, this.minY, models, (byte) 93);
	}

	@Override
	int countDecorations(Bounds[] models) {
		return this.collectModelsSafe(this.minX, this.minY, models, (byte) 110);
	}

	@Override
	int countOverlay(Bounds[] models) {
		return this.collectModelsSafe(this.minX, this.minY, models, (byte) 66);
	}

	@Override
	int countModelsOf(Bounds[] models, byte dummy) {
		return this.collectModelsSafe(this.minX, this.minY, models, (byte) 74);
	}
}
