/*
 * Defines an abstract scene node fixed at one coordinate, plane and sub-level that can't be
 * linked, moved or cleared like other nodes: those operations throw IllegalStateException. Its
 * tile queries turn the world x and z of its transform into tile indices by shifting by the
 * region's tile shift. They then either read the region's blocked-edge grid, offset by the
 * region's centre and border, or ask the region's render state whether the tile is passable for
 * this node's footprint. Its model queries fill a small cached array through collectModels only
 * when the node is dirty, then copy that cache into the caller's array.
 */
package unnamed;

public abstract class SceneEntity extends SceneNodeBase {
	/**
	 * Width and height offsets, narrowed to short by the constructor.
	 */
	protected short widthOffset;
	protected short heightOffset;
	/**
	 * Number of valid entries in slots2, stored in a scaled form: written through one multiplier,
	 * read through another.
	 */
	int slotCount;

	/**
	 * Cache of the models last gathered by collectModels; refilled only while the node is dirty.
	 */
	Bounds[] slots2 = new Bounds[4];

	/**
	 * Plane and sub-level are narrowed to byte and the offsets to short, so larger values wrap
	 * silently.
	 */
	SceneEntity(SceneRegion sceneData, int x, int y, int z, int plane, int subLevel, int widthOffset, int heightOffset) {
		super(sceneData);
		try {
			this.slotCount = 0;
			this.plane = (byte) plane;
			this.subLevel = (byte) subLevel;

			this.widthOffset = (short) widthOffset;
			this.heightOffset = (short) heightOffset;

			// The position is handed to setLocation, which the tile queries later read back
			// through getTransform.
			setLocation(new Coordinate(x, y, z));

			for (int i = 0; i < 4; ++i) {
				this.slots2[i] = null;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ank.<init>()");
		}
	}

	@Override
	final void linkTo(GfxContext scene, final SceneNodeBase next, int start, int end, int bottom, boolean top) {
		// This node type can't take part in linking; any call throws.
		throw new IllegalStateException();
	}

	@Override
	boolean isAnimated() {
		final Coordinate position = this.getTransform().state;
		// World x and z become tile indices by an arithmetic right shift by the region's tile
		// shift, read through its multiplier.
		final int tileX = (int) position.x >> -1755287871 * sceneData.tileShift;
		final int tileY = (int) position.z >> -1755287871 * sceneData.tileShift;
		// Tile indices are made relative to the region's centre and then offset by the border
		// width, so that tiles in the border stay at non-negative array indices.
		return sceneData.blockedEdges[sceneData.borderTiles * -1697498975 + (tileX - sceneData.centerX * 39402401)][tileY - -2022136605 * sceneData.centerY + -1697498975 * sceneData.borderTiles];
	}

	@Override
	final boolean isOccluded() {
		return false;
	}

	@Override
	boolean isSolid(final int bottom) {
		try {
			final Coordinate position = this.getTransform().state;
			final int tileX = (int) position.x >> -1755287871 * sceneData.tileShift;
			final int tileY = (int) position.z >> -1755287871 * sceneData.tileShift;
			return sceneData.blockedEdges[sceneData.borderTiles * -1697498975 + (tileX - sceneData.centerX * 39402401)][tileY - -2022136605 * sceneData.centerY + -1697498975 * sceneData.borderTiles];
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ank.gw()");
		}
	}

	@Override
	boolean hasFloor(final GfxContext sceneApplet) {
		final Coordinate position = this.getTransform().state;
		final int tileX = (int) position.x >> -1755287871 * sceneData.tileShift;
		final int tileY = (int) position.z >> -1755287871 * sceneData.tileShift;
		// Passability is decided by the region's render state for this sub-level and tile, using
		// the node's own footprint.
		return sceneData.renderState.isPassable(this.subLevel, tileX, tileY, this.getFootprint((byte) -121));
	}

	@Override
	boolean hasWall(final GfxContext sceneApplet) {
		final Coordinate position = this.getTransform().state;
		final int tileX = (int) position.x >> -1755287871 * sceneData.tileShift;
		final int tileY = (int) position.z >> -1755287871 * sceneData.tileShift;
		return sceneData.renderState.isPassable(this.subLevel, tileX, tileY, this.getFootprint((byte) -121));
	}

	@Override
	final boolean isTall(final int bottom) {
		try {
			return false;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ank.fu()");
		}
	}

	@Override
	boolean canEnter(final GfxContext sceneApplet, final byte unused) {
		try {
			final Coordinate position = this.getTransform().state;
			final int tileX = (int) position.x >> -1755287871 * sceneData.tileShift;
			final int tileY = (int) position.z >> -1755287871 * sceneData.tileShift;
			return sceneData.renderState.isPassable(this.subLevel, tileX, tileY, this.getFootprint((byte) -121));
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ank.ge()");
		}
	}

	@Override
	final void attachTo(final GfxContext sceneApplet, final SceneNodeBase next, int start, int end, int bottom, boolean top, byte unused) {
		try {
			throw new IllegalStateException();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ank.fe()");
		}
	}

	@Override
	final void moveTo(final GfxContext sceneApplet, final SceneNodeBase previous, int start, int end, int left, boolean right) {
		throw new IllegalStateException();
	}

	@Override
	final void clearAll() {
		throw new IllegalStateException();
	}

	@Override
	final void clearLocs(byte unused) {
		try {
			throw new IllegalStateException();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ank.fz()");
		}
	}

	@Override
	final void pushTo(final GfxContext sceneApplet, final SceneNodeBase next, int start, int end, int left, boolean right) {
		throw new IllegalStateException();
	}

	@Override
	int loadModels(final Bounds[] models) {
		// Models are gathered only while dirty. The cache and its count are then reused until
		// something marks the node dirty again.
		if (this.dirty) {
			final Coordinate position = this.getTransform().state;
			final int tileX = (int) position.x >> -1755287871 * sceneData.tileShift;
			final int tileY = (int) position.z >> -1755287871 * sceneData.tileShift;
			this.slotCount = this.collectModels(tileX, tileY, this.slots2, (byte) 97) * 1932692903;
			this.dirty = false;
		}

		// The caller's array must hold at least as many entries as the cached count; only that
		// prefix is written.
		for (int index = 0; index < this.slotCount * -1195029993; ++index) {
			models[index] = this.slots2[index];
		}

		return this.slotCount * -1195029993;
	}

	@Override
	int countDecorations(final Bounds[] models) {
		if (this.dirty) {
			final Coordinate position = this.getTransform().state;
			final int tileX = (int) position.x >> -1755287871 * sceneData.tileShift;
			final int tileY = (int) position.z >> -1755287871 * sceneData.tileShift;
			// Same caching and copy as loadModels; only the byte passed to collectModels differs.
			this.slotCount = this.collectModels(tileX, tileY, this.slots2, (byte) 33) * 1932692903;
			this.dirty = false;
		}

		for (int index = 0; index < this.slotCount * -1195029993; ++index) {
			models[index] = this.slots2[index];
		}

		return this.slotCount * -1195029993;
	}

	@Override
	int countModelsOf(final Bounds[] models, byte unused) {
		try {
			// Same caching and copy as loadModels, but exceptions are wrapped.
			if (this.dirty) {
				final Coordinate position = this.getTransform().state;
				final int tileX = (int) position.x >> -1755287871 * sceneData.tileShift;
				final int tileY = (int) position.z >> -1755287871 * sceneData.tileShift;
				this.slotCount = this.collectModels(tileX, tileY, this.slots2, (byte) 71) * 1932692903;
				this.dirty = false;
			}

			for (int index = 0; index < this.slotCount * -1195029993; ++index) {
				models[index] = this.slots2[index];
			}

			return this.slotCount * -1195029993;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ank.gh()");
		}
	}

	@Override
	int countObjects(final Bounds[] models) {
		// Same caching and copy as loadModels.
		if (this.dirty) {
			final Coordinate position = this.getTransform().state;
			final int tileX = (int) position.x >> -1755287871 * sceneData.tileShift;
			final int tileY = (int) position.z >> -1755287871 * sceneData.tileShift;
			this.slotCount = this.collectModels(tileX, tileY, this.slots2, (byte) 71) * 1932692903;
			this.dirty = false;
		}

		for (int index = 0; index < this.slotCount * -1195029993; ++index) {
			models[index] = this.slots2[index];
		}

		return this.slotCount * -1195029993;
	}

	@Override
	int countOverlay(final Bounds[] models) {
		// Same caching and copy as loadModels.
		if (this.dirty) {
			final Coordinate position = this.getTransform().state;
			final int tileX = (int) position.x >> -1755287871 * sceneData.tileShift;
			final int tileY = (int) position.z >> -1755287871 * sceneData.tileShift;
			this.slotCount = this.collectModels(tileX, tileY, this.slots2, (byte) 58) * 1932692903;
			this.dirty = false;
		}

		for (int index = 0; index < this.slotCount * -1195029993; ++index) {
			models[index] = this.slots2[index];
		}

		return this.slotCount * -1195029993;
	}
}
