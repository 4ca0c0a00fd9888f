/*
 * Scene node whose queries all resolve through the tile under its current transform position,
 * placed at a given coordinate, plane and sub-level. Most queries shift the position's x and z
 * right by the region's tileShift term to get a tile column and row. They then read the region's
 * blockedEdges grid, pass the tile to collectModelsSafe with a per-method byte tag, or test the
 * collision map on plane. The link, attach, move and clear operations inherited from SceneNodeBase
 * throw IllegalStateException, so this node cannot be linked or moved through them. Several
 * methods rethrow runtime failures through ExceptionWrapper with a tag naming the method.
 */
package unnamed;

public abstract class ActorBase extends SceneNodeBase {
	/**
	 * Plane and sub-level are narrowed to byte, so values outside -128..127 wrap; both are stored
	 * before setLocation runs.
	 */
	ActorBase(SceneRegion sceneRegion, int x, int y, int z, int planeIndex, int subLevelIndex) {
		super(sceneRegion);
		try {
			plane = (byte) planeIndex;
			subLevel = (byte) subLevelIndex;
			setLocation(new Coordinate(x, y, z));
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e,
					new StringBuilder().append("anr.<init>(").append(')').toString());
		}
	}

	/**
	 * Reads the blockedEdges cell under the node, the same cell isAnimated reads, so the two
	 * always agree.
	 */
	@Override
	boolean isSolid(int dummy) {
		try {
			Coordinate position = getTransform().state;
			// Tile column and row come from shifting the coordinate right by the region's tileShift
			// term, then offsetting by origin and borderTiles. A position outside the flags grid
			// throws ArrayIndexOutOfBoundsException, which is wrapped below.
			return this.sceneData.blockedEdges[-1697498975 * this.sceneData.borderTiles + (((int) position.x >> -1755287871 * this.sceneData.tileShift)
					- 39402401 * this.sceneData.centerX)][-1697498975 * this.sceneData.borderTiles
					+ (((int) position.z >> this.sceneData.tileShift * -1755287871) - -2022136605 * this.sceneData.centerY)];
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e,
					new StringBuilder().append("anr.gw(").append(')').toString());
		}
	}

	/**
	 * Every linking and clearing operation below throws IllegalStateException; pushTo, linkTo,
	 * clearAll and moveTo let it propagate as is, while clearLocs and attachTo route it through
	 * ExceptionWrapper.
	 */
	@Override
	final void pushTo(GfxContext context, SceneNodeBase node, int x, int y, int z, boolean flag) {
		throw new IllegalStateException();
	}

	@Override
	final void linkTo(GfxContext context, SceneNodeBase node, int x, int y, int z, boolean flag) {
		throw new IllegalStateException();
	}

	@Override
	final void clearAll() {
		throw new IllegalStateException();
	}

	@Override
	final void moveTo(GfxContext context, SceneNodeBase node, int x, int y, int z, boolean flag) {
		throw new IllegalStateException();
	}

	@Override
	final void clearLocs(byte dummy) {
		try {
			throw new IllegalStateException();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e,
					new StringBuilder().append("anr.fz(").append(')').toString());
		}
	}

	/**
	 * Always reports not occluded, without looking at the position.
	 */
	@Override
	final boolean isOccluded() {
		return false;
	}

	@Override
	final void attachTo(GfxContext context, SceneNodeBase node, int x, int y, int z, boolean flag, byte dummy) {
		try {
			throw new IllegalStateException();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e,
					new StringBuilder().append("anr.fe(").append(')').toString());
		}
	}

	/**
	 * countDecorations, countOverlay, loadModels, countObjects and countModelsOf all pass the same
	 * tile to collectModelsSafe and differ only in the byte tag (110, 66, 13, 93, 74); the int
	 * that call returns is passed back unchanged, with no caching.
	 */
	@Override
	int countDecorations(Bounds[] output) {
		Coordinate position = getTransform().state;
		return collectModelsSafe((int) position.x >> -1755287871 * this.sceneData.tileShift,
				(int) position.z >> -1755287871 * this.sceneData.tileShift, output, (byte) 110);
	}

	/**
	 * Always false; the try block only surrounds a constant return.
	 */
	@Override
	final boolean isTall(int dummy) {
		try {
			return false;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e,
					new StringBuilder().append("anr.fu(").append(')').toString());
		}
	}

	@Override
	int countOverlay(Bounds[] output) {
		Coordinate position = getTransform().state;
		return collectModelsSafe((int) position.x >> -1755287871 * this.sceneData.tileShift,
				(int) position.z >> -1755287871 * this.sceneData.tileShift, output, (byte) 66);
	}

	/**
	 * Same blockedEdges lookup as isSolid but without wrapping, so a position off the grid
	 * surfaces as a plain ArrayIndexOutOfBoundsException.
	 */
	@Override
	boolean isAnimated() {
		Coordinate position = getTransform().state;
		return this.sceneData.blockedEdges[-1697498975 * this.sceneData.borderTiles + (((int) position.x >> this.sceneData.tileShift * -1755287871)
				- 39402401 * this.sceneData.centerX)][-1697498975 * this.sceneData.borderTiles + (((int) position.z >> -1755287871
						* this.sceneData.tileShift) - -2022136605 * this.sceneData.centerY)];
	}

	@Override
	int loadModels(Bounds[] output) {
		Coordinate position = getTransform().state;
		return collectModelsSafe((int) position.x >> -1755287871 * this.sceneData.tileShift,
				(int) position.z >> -1755287871 * this.sceneData.tileShift, output, (byte) 13);
	}

	@Override
	int countObjects(Bounds[] output) {
		Coordinate position = getTransform().state;
		return collectModelsSafe((int) position.x >> -1755287871 * this.sceneData.tileShift,
				(int) position.z >> -1755287871 * this.sceneData.tileShift, output, (byte) 93);
	}

	/**
	 * If the tile has an object link whose payload is blocking, the span checked is that payload's
	 * footprint plus this node's own; for example, footprints 2 and 1 give checkTileSpan a span of
	 * 3. A null link or a non-blocking payload falls back to the single-tile checkTile. hasWall
	 * and canEnter run the identical test.
	 */
	@Override
	boolean hasFloor(GfxContext context) {
		Coordinate position = getTransform().state;
		ObjectNode2 node = this.sceneData.peekObjectLinks(this.plane, (int) position.x >> this.sceneData.tileShift * -1755287871,
				(int) position.z >> this.sceneData.tileShift * -1755287871, (byte) 21);
		return null != node && node.payload.blocking
				? this.sceneData.collision.checkTileSpan(this.plane, (int) position.x >> -1755287871 * this.sceneData.tileShift,
						(int) position.z >> this.sceneData.tileShift * -1755287871,
						node.payload.getFootprint((byte) -121) + this.getFootprint((byte) -121))
				: this.sceneData.collision.checkTile(this.plane, (int) position.x >> -1755287871 * this.sceneData.tileShift,
						(int) position.z >> this.sceneData.tileShift * -1755287871);
	}

	@Override
	boolean hasWall(GfxContext context) {
		Coordinate position = getTransform().state;
		ObjectNode2 node = this.sceneData.peekObjectLinks(this.plane, (int) position.x >> this.sceneData.tileShift * -1755287871,
				(int) position.z >> this.sceneData.tileShift * -1755287871, (byte) 21);
		return null != node && node.payload.blocking
				? this.sceneData.collision.checkTileSpan(this.plane, (int) position.x >> -1755287871 * this.sceneData.tileShift,
						(int) position.z >> this.sceneData.tileShift * -1755287871,
						node.payload.getFootprint((byte) -121) + this.getFootprint((byte) -121))
				: this.sceneData.collision.checkTile(this.plane, (int) position.x >> -1755287871 * this.sceneData.tileShift,
						(int) position.z >> this.sceneData.tileShift * -1755287871);
	}

	/**
	 * Same test as hasFloor, with runtime failures wrapped and tagged.
	 */
	@Override
	boolean canEnter(GfxContext context, byte dummy) {
		try {
			Coordinate position = getTransform().state;
			ObjectNode2 node = this.sceneData.peekObjectLinks(this.plane, (int) position.x >> this.sceneData.tileShift * -1755287871,
					(int) position.z >> this.sceneData.tileShift * -1755287871, (byte) 21);
			return null != node && node.payload.blocking
					? this.sceneData.collision.checkTileSpan(this.plane, (int) position.x >> -1755287871 * this.sceneData.tileShift,
							(int) position.z >> this.sceneData.tileShift * -1755287871,
							node.payload.getFootprint((byte) -121) + this.getFootprint((byte) -121))
					: this.sceneData.collision.checkTile(this.plane, (int) position.x >> -1755287871 * this.sceneData.tileShift,
							(int) position.z >> this.sceneData.tileShift * -1755287871);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e,
					new StringBuilder().append("anr.ge(").append(')').toString());
		}
	}

	/**
	 * Unlike the other model queries, this one wraps failures from collectModelsSafe.
	 */
	@Override
	int countModelsOf(Bounds[] output, byte dummy) {
		try {
			Coordinate position = getTransform().state;
			return collectModelsSafe((int) position.x >> -1755287871 * this.sceneData.tileShift,
					(int) position.z >> -1755287871 * this.sceneData.tileShift, output, (byte) 74);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e,
					new StringBuilder().append("anr.gh(").append(')').toString());
		}
	}
}
