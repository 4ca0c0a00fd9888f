/*
 * Scene node that caches up to four sub-model bounds gathered by collectModelsSafe for the tile
 * under its position. The model queries share one cache. While dirty is set, a query refills
 * subModels and cachedCount from the current tile and clears dirty; otherwise it reuses the cache.
 * Either way it then copies the cached entries into the caller's array and returns how many there
 * are. Floor, wall and entry checks test the collision map on subLevel rather than plane, and the
 * solid and animated checks read the blockedEdges grid. A static helper pops one int from a script
 * state's int stack and passes it to SessionState.setCameraZoom.
 */
package unnamed;

public abstract class MultiModelEntity extends SceneNodeBase {
	/**
	 * Fixed four-slot cache, filled in place by collectModelsSafe.
	 */
	Bounds[] subModels;
	/**
	 * Size argument from the constructor, narrowed to short, so values outside the short range
	 * wrap.
	 */
	public short sizeClass;
	/**
	 * Number of valid subModels entries in encoded form: written as the collectModelsSafe result
	 * times one constant, read back through another.
	 */
	int cachedCount;

	/**
	 * plane and subLevel are narrowed to byte, so out-of-range values wrap; the cache begins with
	 * four null slots and a zero count.
	 */
	MultiModelEntity(SceneRegion sceneRegion, int x, int y, int z, int planeIndex, int subLevelIndex, int size) {
		super(sceneRegion);
		try {
			this.cachedCount = 0;
			this.subModels = new Bounds[4];
			this.plane = (byte) planeIndex;
			this.subLevel = (byte) subLevelIndex;
			this.sizeClass = (short) size;
			this.setLocation(new Coordinate(x, y, z));

			for (int index = 0; index < 4; ++index) {
				this.subModels[index] = null;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e,
					new StringBuilder().append("anu.<init>(").append(')').toString());
		}

	}

	@Override
	boolean hasFloor(GfxContext context) {
		Coordinate position = this.getTransform().state;
		return this.sceneData.collision.checkTile(this.subLevel, (int) position.x >> this.sceneData.tileShift * -1755287871,
				(int) position.z >> -1755287871 * this.sceneData.tileShift);
	}

	/**
	 * Whichever model query runs first after dirty is set decides the cache contents, including
	 * its tag (here 20); every later query copies those same entries until dirty is set again. The
	 * caller's array must hold every cached entry, or the copy throws.
	 */
	@Override
	int loadModels(Bounds[] outArr) {
		if (this.dirty) {
			Coordinate pos = this.getTransform().state;
			this.cachedCount = this.collectModelsSafe((int) pos.x >> -1755287871 * this.sceneData.tileShift,
					(int) pos.z >> -1755287871 * this.sceneData.tileShift, this.subModels, (byte) 20) * -105720309;
			this.dirty = false;
		}

		// Copy cached sub-models to output array
		for (int i = 0; i < this.cachedCount * 680166819; ++i) {
			outArr[i] = this.subModels[i];
		}
		return this.cachedCount * 680166819;
	}

	/**
	 * Same cell as isSolid; a position off the grid throws here without wrapping.
	 */
	@Override
	boolean isAnimated() {
		// Check animated flag at tile coordinates
		Coordinate pos = this.getTransform().state;
		return this.sceneData.blockedEdges[this.sceneData.borderTiles * -1697498975
				+ (((int) pos.x >> this.sceneData.tileShift * -1755287871) - 39402401 * this.sceneData.centerX)][this.sceneData.borderTiles * -1697498975
						+ (((int) pos.z >> -1755287871 * this.sceneData.tileShift) - -2022136605 * this.sceneData.centerY)];
	}

	/**
	 * Same grid cell as isAnimated; the row sum just adds the border term last.
	 */
	@Override
	boolean isSolid(int mode) {
		try {
			Coordinate pos = this.getTransform().state;

			// Check solid flag at tile coordinates
			return this.sceneData.blockedEdges[this.sceneData.borderTiles * -1697498975
					+ (((int) pos.x >> this.sceneData.tileShift * -1755287871) - this.sceneData.centerX * 39402401)][((int) pos.z
							>> this.sceneData.tileShift * -1755287871) - this.sceneData.centerY * -2022136605 + -1697498975 * this.sceneData.borderTiles];
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e,
					new StringBuilder().append("anu.gw(").append(')').toString());
		}
	}

	/**
	 * Same collision test as hasFloor and hasWall, with failures wrapped.
	 */
	@Override
	boolean canEnter(GfxContext context, byte dummy) {
		try {
			Coordinate position = this.getTransform().state;
			return this.sceneData.collision.checkTile(this.subLevel, (int) position.x >> this.sceneData.tileShift * -1755287871,
					(int) position.z >> -1755287871 * this.sceneData.tileShift);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e,
					new StringBuilder().append("anu.ge(").append(')').toString());
		}
	}

	/**
	 * Tag 75 matches countOverlay; failures in the refresh or the copy are wrapped.
	 */
	@Override
	int countModelsOf(Bounds[] outArr, byte dummy) {
		try {
			if (this.dirty) {
				// Refresh sub-model cache from current position
				Coordinate pos = this.getTransform().state;
				this.cachedCount = this.collectModelsSafe((int) pos.x >> -1755287871 * this.sceneData.tileShift,
						(int) pos.z >> -1755287871 * this.sceneData.tileShift, this.subModels, (byte) 75) * -105720309;
				this.dirty = false;
			}

			// Copy cached sub-models to output array
			for (int i = 0; i < this.cachedCount * 680166819; ++i) {
				outArr[i] = this.subModels[i];
			}
			return this.cachedCount * 680166819;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e,
					new StringBuilder().append("anu.gh(").append(')').toString());
		}
	}

	@Override
	boolean hasWall(GfxContext context) {
		Coordinate position = this.getTransform().state;
		return this.sceneData.collision.checkTile(this.subLevel, (int) position.x >> this.sceneData.tileShift * -1755287871,
				(int) position.z >> -1755287871 * this.sceneData.tileShift);
	}

	/**
	 * Tag 81 is used only when this call is the one that refills the cache.
	 */
	@Override
	int countObjects(Bounds[] outArr) {
		if (this.dirty) {
			Coordinate pos = this.getTransform().state;
			this.cachedCount = this.collectModelsSafe((int) pos.x >> -1755287871 * this.sceneData.tileShift,
					(int) pos.z >> -1755287871 * this.sceneData.tileShift, this.subModels, (byte) 81) * -105720309;
			this.dirty = false;
		}

		// Copy cached sub-models to output array
		for (int i = 0; i < this.cachedCount * 680166819; ++i) {
			outArr[i] = this.subModels[i];
		}
		return this.cachedCount * 680166819;
	}

	/**
	 * Shares the cache with every other model query, so its tag matters only on a refill.
	 */
	@Override
	int countOverlay(Bounds[] outArr) {
		if (this.dirty) {
			Coordinate pos = this.getTransform().state;
			this.cachedCount = this.collectModelsSafe((int) pos.x >> -1755287871 * this.sceneData.tileShift,
					(int) pos.z >> -1755287871 * this.sceneData.tileShift, this.subModels, (byte) 75) * -105720309;
			this.dirty = false;
		}

		// Copy cached sub-models to output array
		for (int i = 0; i < this.cachedCount * 680166819; ++i) {
			outArr[i] = this.subModels[i];
		}
		return this.cachedCount * 680166819;
	}

	/**
	 * Tag 46; like the others, it returns the cached entries unless dirty forces a refill.
	 */
	@Override
	int countDecorations(Bounds[] outArr) {
		if (this.dirty) {
			Coordinate pos = this.getTransform().state;
			this.cachedCount = this.collectModelsSafe((int) pos.x >> -1755287871 * this.sceneData.tileShift,
					(int) pos.z >> -1755287871 * this.sceneData.tileShift, this.subModels, (byte) 46) * -105720309;
			this.dirty = false;
		}

		// Copy cached sub-models to output array
		for (int i = 0; i < this.cachedCount * 680166819; ++i) {
			outArr[i] = this.subModels[i];
		}
		return this.cachedCount * 680166819;
	}

	/**
	 * Pops one int from the script's int stack and applies it as the camera zoom.
	 */
	static final void releaseSlot(ScriptState state, int dummy) {
		try {
			// The size moves down before the read, so the value taken is the old top and it leaves
			// the stack.
			state.intStackSize -= 1418279309;
			int value = state.intStack[-1503809211 * state.intStackSize];
			SessionState.setCameraZoom(value, 1935542798);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e,
					new StringBuilder().append("anu.avf(").append(')').toString());
		}
	}
}
