/*
 * Places a node at a world point and works out its tile from the transform's x and z. Visibility,
 * floor and model collection all key off that tile, and the five count methods differ only in the
 * byte they hand to collectModelsSafe.
 */
package unnamed;

/**
 * A scene node fixed to the edge of one tile (a wall or wall decoration).
 */
public abstract class Decal extends SceneNodeBase {
	/**
	 * The coordinates are world units. plane and subLevel are kept as bytes, so values outside the
	 * byte range wrap.
	 */
	Decal(SceneRegion region, int x, int y, int z, int plane, int subLevel, int edgeMask) {
		super(region);
		try {
			this.plane = (byte) plane;
			this.subLevel = (byte) subLevel;
			// The location must be set here, before any subclass code runs, because tileX and
			// tileY read it back from the transform.
			this.setLocation(new Coordinate((float) x, (float) y, (float) z));
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "Decal.<init>(" + ')');
		}
	}

	int tileX() {
		return (int) this.getTransform().state.x >> -1755287871 * this.sceneData.tileShift;
	}

	int tileY() {
		// The transform's z, not y, is the map's second axis, so the tile row comes from it.
		return (int) this.getTransform().state.z >> -1755287871 * this.sceneData.tileShift;
	}

	/** Whether the node's tile is in the region's visible-tile grid. */
	@Override
	boolean isSolid(int dummy) {
		// The tile is made relative to the region centre and shifted by the border width before
		// indexing, so a tile outside the grid throws ArrayIndexOutOfBoundsException.
		return this.sceneData.blockedEdges[-1697498975 * this.sceneData.borderTiles + (this.tileX() - 39402401 * this.sceneData.centerX)][-1697498975 * this.sceneData.borderTiles + (this.tileY() - -2022136605 * this.sceneData.centerY)];
	}

	@Override
	boolean isAnimated() {
		return this.isSolid(0);
	}

	/** Whether the node's tile is hidden from the camera at the node's height. */
	@Override
	boolean hasFloor(GfxContext context) {
		return this.sceneData.renderState.isPassable(this.subLevel, this.tileX(), this.tileY(), this.getFootprint((byte) -121));
	}

	@Override
	boolean hasWall(GfxContext context) {
		return this.hasFloor(context);
	}

	@Override
	boolean canEnter(GfxContext context, byte dummy) {
		return this.hasFloor(context);
	}

	@Override
	int loadModels(Bounds[] models) {
		return this.collectModelsSafe(this.tileX(), this.tileY(), models, (byte) 13);
	}

	@Override
	int countObjects(Bounds[] models) {
		return this.collectModelsSafe(this.tileX(), this.tileY(), models, (byte) 93);
	}

	@Override
	int countDecorations(Bounds[] models) {
		return this.collectModelsSafe(this.tileX(), this.tileY(), models, (byte) 110);
	}

	@Override
	int countOverlay(Bounds[] models) {
		return this.collectModelsSafe(this.tileX(), this.tileY(), models, (byte) 66);
	}

	@Override
	int countModelsOf(Bounds[] models, byte dummy) {
		return this.collectModelsSafe(this.tileX(), this.tileY(), models, (byte) 74);
	}
}
