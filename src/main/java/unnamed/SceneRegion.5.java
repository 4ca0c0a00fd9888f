package unnamed;

public class SceneRegion {
	int anchorIndex;
	public final PathState renderState;
	final int blockSize;
	final int tileOffset;
	final int baseY;
	final GfxContext renderer;
	ShadowBuffer listener;
	final boolean animated;
	boolean clipEnabled;
	public final int tileShift;
	public int planeCount;
	public final int sizeX;
	public final int sizeY;
	boolean[] pendingFlags;
	int centerY;
	public SampledGrid[] heightMaps;
	int[][] tileColors;
	public SampledGrid[] altHeightMaps;
	short[][] overlayIds;
	byte[][] tileShapes;
	byte[][] tileRotations;
	int entryCount;
	public ScriptFrame2[][][] tiles;
	final SceneNodeBase[] frontList;
	final SceneNodeBase[] backList;
	public static boolean debugFlag = true;
	int centerX;
	final SceneNodeBase[] activeList;
	final TileObject[] entityList;
	int clampX;
	public ScriptFrame2[][][] alternatePlanes;
	int clampY;
	int clampMaxY;
	int animCount;
	SoundTone[] animators;
	public SampledGrid[] activeHeightMaps;
	public ClientPreset eventBus;
	final int[] columnBuffer;

	public MultiModelEntity takeGroundDecal(int x, int y, int plane) {
		ScriptFrame2 tile = tiles[x][y][plane];
		if (tile == null)
			return null;
		unlinkFromLists(tile.textureSet, (byte) -78);
		if (tile.textureSet != null) {
			MultiModelEntity n = (MultiModelEntity) tile.textureSet;
			tile.textureSet = null;
			return n;
		}
		return null;
	}

	/**
	 * Scans the footprint on this level and the level above, skipping the level equal to
	 * planeCount. On the first level the footprint interior and the tile just above the origin are
	 * skipped. Only the ring around it (the right column, the bottom row and the top row) is
	 * visited. startX then widens by one column for the next level.
	 */
	void drawLayer(SceneNodeBase object, int plane, int tileX, int tileY, int width, int length) {
		boolean firstPlane = true;
		int startX = tileX;
		int endX = width + tileX;
		int startY = tileY + -1;
		int endY = length + tileY;
		for (int level = plane; level <= 1 + plane; level++) {
			if (level != planeCount * 760375831) {
				for (int x = startX; x <= endX; x++) {
					if (x >= 0 && x < 1366322087 * sizeX) {
						for (int y = startY; y <= endY; y++) {
							if (y >= 0 && y < this.sizeY * -1694562477
									&& (!firstPlane || x >= endX
											|| (y >= endY
													|| (y < tileY
															&& tileX != x)))) {
								ScriptFrame2 tile = tiles[level][x][y];
								if (tile != null) {
									// average corner height of this tile minus that of the origin tile
									int heightDiff = (((activeHeightMaps[level].getValue(
											x, y,
											-1640953300)) + (activeHeightMaps[level]
											.getValue(1 + x, y,
													-360853619))
											+ (activeHeightMaps[level].getValue(x,
													y + 1, 1146081856))
											+ (activeHeightMaps[level].getValue(
													1 + x, 1 + y,
													-1479429537))) / 4)
											- (activeHeightMaps[plane].getValue(tileX,
													tileY, -2076128144)
													+ activeHeightMaps[plane]
															.getValue(
																	tileX + 1,
																	tileY,
																	-894166387)
													+ activeHeightMaps[plane].getValue(
															tileX, 1 + tileY,
															-634783394)
													+ activeHeightMaps[plane].getValue(
															1 + tileX, tileY + 1,
															1913628416)) / 4;
									Decal spritecache = tile.spriteCache;
									Decal spritesheet = tile.spriteSheet;
									if (spritecache != null
											&& spritecache.isTall(1019792247))
										object.attachTo(
												renderer,
												spritecache,
												(-201583483 * tileOffset
														* (1 - width) + (x - tileX)
														* (893842917 * blockSize)),
												heightDiff,
												(893842917 * blockSize
														* (y - tileY) + (tileOffset
														* -201583483 * (1 - length))),
												firstPlane, (byte) 69);
									if (null != spritesheet
											&& spritesheet.isTall(89200932))
										object.attachTo(
												renderer,
												spritesheet,
												((1 - width) * (-201583483 * tileOffset)
														+ (x - tileX)
														* (blockSize * 893842917)),
												heightDiff,
												((1 - length) * (tileOffset * -201583483) + blockSize * 893842917
														* (y - tileY)),
												firstPlane, (byte) -104);
									for (ObjectNode2 node = tile.clipShape; null != node; node = node.nextFree) {
										TileObject entity = node.payload;
										// A multi-tile entity is listed on every tile it covers.
										// It is attached only from its origin tile, or from the
										// scan's first row or column when its origin lies outside
										// the scan.
										if (null != entity
												&& entity.isTall(1934884630)
												&& (entity.startX == x || startX == x)
												&& (y == entity.startY
														|| startY == y)) {
											int spanX = (entity.endX
													- entity.startX + 1);
											int spanY = (entity.endY
													- entity.startY + 1);
											object.attachTo(
													renderer,
													entity,
													((spanX - width) * (tileOffset * -201583483)
															+ ((entity.startX - tileX)
															* (blockSize * 893842917))),
													heightDiff,
													(blockSize * 893842917
															* (entity.startY - tileY) + tileOffset
															* -201583483 * (spanY - length)),
													firstPlane, (byte) -32);
										}
									}
								}
							}
						}
					}
				}
				startX--;
				firstPlane = false;
			}
		}
	}

	public void scaleCell(int x, int y, int plane, int scale) {
		ScriptFrame2 tile = tiles[x][y][plane];
		if (tile == null)
			return;
		SceneEntity trap = tile.colourTable;
		SceneEntity aura = tile.paletteTable;
		if (null != trap) {
			// The divisor is 16 << (shift - 7): with an effective shift of 9 it is 64, so an
			// offset of 100 at scale 32 becomes 50. The cast to short wraps any result above
			// 32767.
			trap.widthOffset = ((short) (trap.widthOffset * scale / (16 << tileShift * -1755287871 - 7)));
			trap.heightOffset = ((short) (trap.heightOffset * scale / (16 << tileShift * -1755287871 - 7)));
		}
		if (aura != null) {
			aura.widthOffset = ((short) (scale * aura.widthOffset / (16 << -1755287871 * tileShift - 7)));
			aura.heightOffset = ((short) (scale * aura.heightOffset / (16 << -1755287871 * tileShift - 7)));
		}
	}

	public void scaleCellSprites(int x, int y, int plane, int scale) {
		ScriptFrame2 tile = tiles[x][y][plane];
		if (tile == null)
			return;
		SceneEntity trap = tile.colourTable;
		SceneEntity aura = tile.paletteTable;
		if (null != trap) {
			trap.widthOffset = ((short) (trap.widthOffset * scale / (16 << tileShift * -1755287871 - 7)));
			trap.heightOffset = ((short) (trap.heightOffset * scale / (16 << tileShift * -1755287871 - 7)));
		}
		if (aura != null) {
			aura.widthOffset = ((short) (scale * aura.widthOffset / (16 << -1755287871 * tileShift - 7)));
			aura.heightOffset = ((short) (scale * aura.heightOffset / (16 << -1755287871 * tileShift - 7)));
		}
	}

	public boolean addEntity(TileObject entity, boolean isDynamic) {
		int onActive = altHeightMaps == this.activeHeightMaps ? 1 : 0;
		int tileColor = 0;
		short shadowSize = 0;
		byte clipPad = 0;
		entity.updateBounds((byte) 48);
		short radiusOffset = 0;
		// Clamping keeps the footprint inside the region. removeEntity clamps the same way, so it
		// visits the same tiles.
		int x1 = Math.min(1366322087 * sizeX - 1, Math.max(0, entity.startX));
		int x2 = Math.min(1366322087 * sizeX - 1, Math.max(0, entity.endX));
		int y1 = Math.min(-1694562477 * this.sizeY - 1, Math.max(0, entity.startY));
		int y2 = Math.min(this.sizeY * -1694562477 - 1,
						Math.max(0, entity.endY));
		for (int x = x1; x <= x2; x++) {
			for (int y = y1; y <= y2; y++) {
				ScriptFrame2 tile = cellAt(entity.plane, x, y, (byte) -38);
				if (null != tile) {
					ObjectNode2 node = ScriptOpcodes4
							.allocateNode(entity, (byte) -16);
					// Appends at the tail so each tile's list keeps insertion order. This costs a
					// walk of the whole list.
					ObjectNode2 tail = tile.clipShape;
					if (tail == null)
						tile.clipShape = node;
					else {
						while (tail.nextFree != null)
							tail = tail.nextFree;
						tail.nextFree = node;
					}
					// A non-zero high byte marks a tile that carries a colour. The last such tile
					// in the scan wins.
					if (onActive != 0 && (tileColors[x][y] & ~0xffffff) != 0) {
						tileColor = tileColors[x][y];
						shadowSize = overlayIds[x][y];
						clipPad = tileShapes[x][y];
					}
					if (!isDynamic && null != tile.textureSet
							&& ((MultiModelEntity) tile.textureSet).sizeClass > radiusOffset)
						radiusOffset = ((MultiModelEntity) tile.textureSet).sizeClass;
				}
			}
		}
		// copy the found colour into the footprint's tiles that have none
		if (onActive != 0 && (tileColor & ~0xffffff) != 0) {
			for (int x = x1; x <= x2; x++) {
				for (int y = y1; y <= y2; y++) {
					if (0 == (tileColors[x][y] & ~0xffffff)) {
						tileColors[x][y] = tileColor;
						overlayIds[x][y] = shadowSize;
						tileShapes[x][y] = clipPad;
					}
				}
			}
		}
		if (isDynamic) {
			entityList[(entryCount += 194127335) * 695279063 - 1] = entity;
			entity.listener = this;
		} else {
			int clipIndex = this.activeHeightMaps == altHeightMaps ? 1 : 0;
			// Static entities are pushed onto the head of one of three lists: transparent
			// occupied, occupied, or unoccupied. Index 1 is used while the alternate maps are
			// active.
			if (entity.isOccupied(-546143618)) {
				if (entity.isTransparent((byte) 2)) {
					entity.linked = activeList[clipIndex];
					activeList[clipIndex] = entity;
				} else {
					entity.linked = frontList[clipIndex];
					frontList[clipIndex] = entity;
				}
			} else {
				entity.linked = backList[clipIndex];
				backList[clipIndex] = entity;
			}
		}
		if (isDynamic) {
			Coordinate coordinate = Coordinate
					.of(entity.getLocation().position);
			coordinate.worldY -= (float) radiusOffset;
			entity.setPosition(coordinate);
			coordinate.recycle();
		}
		// Always true; nothing in this method reports failure.
		return true;
	}

	public Decal takeDecal(int x, int y, int plane) {
		ScriptFrame2 tile = tiles[x][y][plane];
		if (tile != null) {
			unlinkFromLists(tile.spriteCache, (byte) -12);
			if (tile.spriteCache != null) {
				Decal decal = (Decal) tile.spriteCache;
				tile.spriteCache = null;
				return decal;
			}
		}
		return null;
	}

	void updateEntity(SceneNodeBase entity, Bounds[] models) {
		if (animated) {
			int primaryTypeCount = entity.countModelsOf(models, (byte) -118);
			renderer.setGradientsAlt(primaryTypeCount, models);
		}
		if (activeHeightMaps == altHeightMaps) {
			int minX = 0;
			int minY = 0;
			Coordinate c = entity.getLocation().position;
			int x;
			int y;
			if (entity instanceof TileObject) {
				x = ((TileObject) entity).startX;
				y = ((TileObject) entity).startY;
			} else {
				// The cast truncates toward zero before the shift. With a shift of 7, a world x of
				// 300 gives tile 2.
				x = (int) c.worldX >> -1755287871 * tileShift;
				y = (int) c.worldZ >> -1755287871 * tileShift;
			}
			x = Math.min(1366322087 * sizeX - 1, Math.max(0, x));
			y = Math.min(this.sizeY * -1694562477 - 1, Math.max(0, y));
			ItemKey marker = new ItemKey();
			marker.tileX = (getFlags(x, y, (byte) 59) * -840955937);
			marker.tileY = (getTileOverlayId(x, y, (byte) -16) * 1499963979);
			marker.tileZ = (getShapeAt(x, y, -1070195646) * 795446111);
			marker.offsetX = (lightAt(x, y, (byte) 122) * 1169800187);
			marker.level = (getTileFlags(x, y, (byte) -100) * 1779443001);
			marker.variant = (getTileColor(x, y, (byte) 92) * -381911141);
			renderer.removeCallback(heightMaps[0].sampleInterpolated(
							(int) c.worldX, (int) c.worldZ, -1579476661),
					marker);
		}
		Sprite clip = entity.getObjectAt(renderer, (short) -2781);
		if (null != clip) {
			// A pending sprite is handed to the event bus with its owner set. Any other sprite
			// goes back to the pool.
			if (clip.pending) {
				clip.owner = entity;
				eventBus.dispatch(clip, -147999595);
			} else
				ConfigDefinition4.returnToPool(clip, 1171033145);
		}
	}

	public Decal removeDecal(int x, int y, int plane) {
		ScriptFrame2 tile = tiles[x][y][plane];
		if (tile != null) {
			unlinkFromLists(tile.spriteCache, (byte) -91);
			if (tile.spriteCache != null) {
				Decal decal = (Decal) tile.spriteCache;
				tile.spriteCache = null;
				return decal;
			}
		}
		return null;
	}

	public void scaleCellLayers(int x, int y, int plane, int scale) {
		ScriptFrame2 tile = tiles[x][y][plane];
		if (tile == null)
			return;
		SceneEntity trap = tile.colourTable;
		SceneEntity aura = tile.paletteTable;
		if (null != trap) {
			trap.widthOffset = ((short) (trap.widthOffset * scale / (16 << tileShift * -1755287871 - 7)));
			trap.heightOffset = ((short) (trap.heightOffset * scale / (16 << tileShift * -1755287871 - 7)));
		}
		if (aura != null) {
			aura.widthOffset = ((short) (scale * aura.widthOffset / (16 << -1755287871 * tileShift - 7)));
			aura.heightOffset = ((short) (scale * aura.heightOffset / (16 << -1755287871 * tileShift - 7)));
		}
	}

	public Decal extractDecal(int x, int y, int plane) {
		ScriptFrame2 tile = tiles[x][y][plane];
		if (tile != null) {
			unlinkFromLists(tile.spriteCache, (byte) -53);
			if (tile.spriteCache != null) {
				Decal decal = (Decal) tile.spriteCache;
				tile.spriteCache = null;
				return decal;
			}
		}
		return null;
	}

	boolean canEntityMove(SceneNodeBase object, boolean suppressUpdate,
			byte[][][] land_collision_data, int minPlane, byte collisionFlag) {
		// With clipping off nothing may move.
		if (!clipEnabled)
			return false;
		if (object instanceof TileObject) {
			short endTileX = (((TileObject) object).endX);
			short endTileY = (((TileObject) object).endY);
			short startTileX = (((TileObject) object).startX);
			short startTileY = (((TileObject) object).startY);
			for (int x = startTileX; x <= endTileX; x++) {
				for (int y = startTileY; y <= endTileY; y++) {
					// Only the first footprint tile inside the clamp window decides the result. If
					// no tile falls inside, the move is allowed.
					if (object.subLevel < 760375831 * planeCount
							&& x >= clampX * 2062848765
							&& (x < anchorIndex * 1940788489)
							&& (y >= 1484458019 * clampY)
							&& (y < clampMaxY * 1096578567)) {
						// && binds tighter than ||, so the null check guards only the
						// collision-data test. A non-solid or enterable object passes even without
						// collision data.
						if (null != land_collision_data
								&& object.plane >= minPlane
								&& (collisionFlag == (land_collision_data[object.plane][x][y]))
								|| !object.isSolid(-247720536)
								|| object.canEnter(renderer, (byte) 8)) {
							// Height is applied only within 16 tiles of the centre on each axis, a
							// 33 by 33 box.
							if (!suppressUpdate && x >= ((39402401 * centerX) - 16)
									&& x <= (16 + 39402401 * centerX)
									&& y >= -2022136605 * centerY - 16
									&& y <= -2022136605 * centerY + 16)
								object.applyHeight(renderer, -1563800510);
							return true;
						}
						return false;
					}
				}
			}
			return true;
		}
		Coordinate coordinate = object.getLocation().position;
		// A world x of -1.5 truncates to -1 and shifts to -1, which fails the lower bound below.
		int x = (int) coordinate.worldX >> -1755287871 * tileShift;
		int y = (int) coordinate.worldZ >> -1755287871 * tileShift;
		if (object.subLevel < 760375831 * planeCount && x >= clampX * 2062848765
				&& (x < anchorIndex * 1940788489)
				&& (y >= 1484458019 * clampY)
				&& (y < clampMaxY * 1096578567)) {
			if ((null != land_collision_data && object.plane >= minPlane
					&& collisionFlag == land_collision_data[object.plane][x][y])
					|| (!object.isSolid(270464141) || object
							.canEnter(renderer, (byte) 44))) {
				if (!suppressUpdate && x >= centerX * 39402401 - 16
						&& x <= (16 + centerX * 39402401)
						&& y >= centerY * -2022136605 - 16
						&& y <= centerY * -2022136605 + 16)
					object.applyHeight(renderer, -218710518);
				return true;
			}
			return false;
		}
		return true;
	}

	public SceneEntity takeTrapAt(int x, int y, int plane) {
		ScriptFrame2 tile = tiles[x][y][plane];
		if (tile != null) {
			unlinkFromLists(tile.colourTable, (byte) -65);
			if (null != tile.colourTable) {
				SceneEntity entity = (SceneEntity) tile.colourTable;
				tile.colourTable = null;
				return entity;
			}
		}
		return null;
	}

	public SceneEntity takeCoverAt(int x, int y, int plane) {
		ScriptFrame2 tile = tiles[x][y][plane];
		if (tile != null) {
			unlinkFromLists(tile.colourTable, (byte) -36);
			if (null != tile.colourTable) {
				SceneEntity entity = (SceneEntity) tile.colourTable;
				tile.colourTable = null;
				return entity;
			}
		}
		return null;
	}

	public SceneEntity takeItemAt(int x, int y, int plane) {
		ScriptFrame2 tile = tiles[x][y][plane];
		if (tile != null) {
			unlinkFromLists(tile.colourTable, (byte) -5);
			if (null != tile.colourTable) {
				SceneEntity entity = (SceneEntity) tile.colourTable;
				tile.colourTable = null;
				return entity;
			}
		}
		return null;
	}

	public SceneEntity takeObjectAt(int x, int y, int plane) {
		ScriptFrame2 tile = tiles[x][y][plane];
		if (tile != null) {
			unlinkFromLists(tile.colourTable, (byte) -11);
			if (null != tile.colourTable) {
				SceneEntity entity = (SceneEntity) tile.colourTable;
				tile.colourTable = null;
				return entity;
			}
		}
		return null;
	}

	public SceneEntity takeOverlayAt(int x, int y, int plane) {
		ScriptFrame2 tile = tiles[x][y][plane];
		if (null != tile) {
			unlinkFromLists(tile.paletteTable, (byte) -22);
			if (null != tile.paletteTable) {
				SceneEntity entity = (SceneEntity) tile.paletteTable;
				tile.paletteTable = null;
				return entity;
			}
		}
		return null;
	}

	// clamps the coordinates into the region before looking the tile up
	ScriptFrame2 cellAt(int plane, int x, int y, byte b) {
		// Failures are rethrown wrapped, tagged with this method.
		try {
			return getOrCreateTile(plane, Math.min(sizeX * 1366322087 - 1,
							Math.max(0, x)),
					Math.min(this.sizeY * -1694562477 - 1, Math.max(0, y)),
					427667551);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"rv.n(" + ')');
		}
	}

	public MultiModelEntity takeBonus(int x, int y, int plane) {
		ScriptFrame2 tile = tiles[x][y][plane];
		if (tile == null)
			return null;
		unlinkFromLists(tile.textureSet, (byte) 60);
		if (tile.textureSet != null) {
			MultiModelEntity n = (MultiModelEntity) tile.textureSet;
			tile.textureSet = null;
			return n;
		}
		return null;
	}

	public void shiftColumn(int x, int y, int floor) {
		try {
			ScriptFrame2 base = tiles[0][x][y];
			// Levels 1 to 3 move down one step. Objects are decremented only at their origin tile,
			// so a multi-tile object drops exactly one level.
			for (int i = 0; i < 3; i++) {
				ScriptFrame2 up = tiles[i][x][y] = tiles[i + 1][x][y];
				if (up != null) {
					for (ObjectNode2 node = up.clipShape; node != null; node = node.nextFree) {
						TileObject multi = node.payload;
						if (multi.startX == x && y == multi.startY)
							multi.plane--;
					}
					if (null != up.textureSet)
						((MultiModelEntity) up.textureSet).plane--;
					if (null != up.spriteCache)
						((Decal) up.spriteCache).plane--;
					if (null != up.spriteSheet)
						((Decal) up.spriteSheet).plane--;
					if (up.colourTable != null)
						((SceneEntity) up.colourTable).plane--;
					if (null != up.paletteTable)
						((SceneEntity) up.paletteTable).plane--;
				}
			}
			// The old ground tile is kept as nextTile under the new level 0. An empty tile with
			// opacity 1 is created when nothing moved down into it.
			if (null == tiles[0][x][y]) {
				tiles[0][x][y] = new ScriptFrame2(0);
				tiles[0][x][y].opacity = 1;
			}
			tiles[0][x][y].nextTile = base;
			// This assumes exactly four levels. The top is left empty after the shift.
			tiles[3][x][y] = null;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"rv.x(" + ')');
		}
	}

	public int lightAt(int x, int y, byte b) {
		try {
			// Unsigned 0 to 255. Returns 0 while no rotation table exists.
			return tileRotations != null ? tileRotations[x][y] & 0xff : 0;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"rv.i(" + ')');
		}
	}

	public ActorBase takeEffect(int x, int y, int plane) {
		ScriptFrame2 tile = tiles[x][y][plane];
		if (tile == null)
			return null;
		ActorBase effect = (ActorBase) tile.renderer;
		// The slot is cleared before unlinking, and the unlink is attempted even when the slot was
		// already empty.
		tile.renderer = null;
		unlinkFromLists(effect, (byte) -22);
		return effect;
	}

	public ActorBase removeEffect(int x, int y, int floor) {
		ScriptFrame2 tile = tiles[x][y][floor];
		if (tile == null)
			return null;
		ActorBase effect = (ActorBase) tile.renderer;
		tile.renderer = null;
		unlinkFromLists(effect, (byte) -6);
		return effect;
	}

	public void computeAutotile() {
		// Each animator is processed once; pendingFlags marks it done.
		for (int i = 0; i < -977436541 * animCount; i++) {
			if (!pendingFlags[i]) {
				SoundTone tone = animators[i];
				Bounds model = tone.output;
				int graphic = -791101981 * tone.flags;
				int radius = model.getRadius(-1893023607) - (tileOffset * -201583483);
				// With a radius of 256 and a shift of 7 the mask is 1 + (512 >> 7) = 5 tiles wide.
				int size = 1 + (2 * radius >> tileShift * -1755287871);
				int pos = 0;
				int[] mask = new int[size * size];
				// Subtraction binds before >>, so this is (centre - radius) >> shift.
				int baseX = model.getCenterX((byte) -113) - radius >> (-1755287871 * tileShift);
				int lowY = model.getCenterY(1177510577) - radius >> (tileShift * -1755287871);
				int highY = model.getCenterY(-352387027) + radius >> (tileShift * -1755287871);
				if (lowY < 0) {
					// Rows clipped above the region are skipped in envelopePoints as well, so pos
					// stays aligned with y.
					pos -= lowY;
					lowY = 0;
				}
				if (highY >= this.sizeY * -1694562477)
					highY = this.sizeY * -1694562477 - 1;
				for (int y = lowY; y <= highY; y++) {
					// each row holds its start column in the high byte and its length in the low byte
					short row = tone.envelopePoints[pos];
					// A row of 0x0305 covers columns baseX+3 to baseX+7 and writes from mask index
					// pos*size+3.
					int offset = pos * size + (row >>> 8);
					int minX = baseX + (row >>> 8);
					int maxX = minX + (row & 0xff) - 1;
					if (minX < 0) {
						// Clipping on the left advances the mask offset, so mask columns stay
						// aligned with tiles.
						offset -= minX;
						minX = 0;
					}
					if (maxX >= 1366322087 * sizeX)
						maxX = sizeX * 1366322087 - 1;
					for (int x = minX; x <= maxX; x++) {
						int value = 1;
						TileObject entity = findObject(graphic, x, y, null,
								1954043433);
						// Kind 1 looks at the next row for the left side and the previous row for
						// the right side. Other kinds do the reverse. Edge tiles get 2 to 5; every
						// other tile gets 1.
						if (entity != null && entity.kind != 0) {
							if (1 == entity.kind) {
								boolean backLeft = x - 1 >= minX;
								boolean backRight = x + 1 <= maxX;
								// The y bounds checks keep pos+1 and pos-1 inside envelopePoints.
								if (!backLeft && 1 + y <= highY) {
									short left = tone.envelopePoints[1 + pos];
									int startX = (left >>> 8) + baseX;
									int endX = startX + (left & 0xff);
									backLeft = (x > startX && x < endX);
								}
								if (!backRight && y - 1 >= lowY) {
									short right = tone.envelopePoints[pos - 1];
									int startX = baseX + (right >>> 8);
									int endX = startX + (right & 0xff);
									backRight = (x > startX && x < endX);
								}
								if (backLeft && !backRight)
									value = 4;
								else if (backRight && !backLeft)
									value = 2;
							} else {
								boolean left = x - 1 >= minX;
								boolean right = x + 1 <= maxX;
								if (!left && y - 1 >= lowY) {
									short back = tone.envelopePoints[pos - 1];
									int startX = (back >>> 8) + baseX;
									int endX = startX + (back & 0xff);
									left = (x > startX && x < endX);
								}
								if (!right && 1 + y <= highY) {
									short front = tone.envelopePoints[pos + 1];
									int startX = baseX + (front >>> 8);
									int endX = startX + (front & 0xff);
									right = (x > startX && x < endX);
								}
								if (left && !right)
									value = 3;
								else if (right && !left)
									value = 5;
							}
						}
						mask[offset++] = value;
					}
					pos++;
				}
				pendingFlags[i] = true;
				// The mask is built and marked done even when debugFlag stops the copy.
				if (debugFlag)
					this.activeHeightMaps[graphic].copyInto(model, mask);
			}
		}
	}

	public TileObject findEntity(int plane, int x, int y,
			EntityFilter filter) {
		ScriptFrame2 tile = tiles[plane][x][y];
		if (tile == null)
			return null;
		for (ObjectNode2 node = tile.clipShape; null != node; node = node.nextFree) {
			TileObject entity = node.payload;
			// A null filter accepts every entity. Only an entity whose origin is this tile is
			// returned, and it is removed from all its tiles and unlinked.
			if ((filter == null || filter.accepts(entity, -1458408678))
					&& entity.startX == x && y == entity.startY) {
				removeFromTiles(entity, false, -468121255);
				return entity;
			}
		}
		return null;
	}

	public TileObject pollEntity(int plane, int x, int y,
			EntityFilter filter) {
		ScriptFrame2 tile = tiles[plane][x][y];
		if (tile == null)
			return null;
		for (ObjectNode2 node = tile.clipShape; null != node; node = node.nextFree) {
			TileObject entity = node.payload;
			if ((filter == null || filter.accepts(entity, -1458408678))
					&& entity.startX == x && y == entity.startY) {
				removeFromTiles(entity, false, 1344900260);
				return entity;
			}
		}
		return null;
	}

	public void setListener(RegionListener listener) {
	}

	void removeEntity(TileObject entity, boolean keepLinked) {
		int x1 = Math.min(1366322087 * sizeX - 1, Math.max(0, entity.startX));
		int x2 = Math.min(sizeX * 1366322087 - 1, Math.max(0, entity.endX));
		int y1 = Math.min(this.sizeY * -1694562477 - 1, Math.max(0, entity.startY));
		int y2 = Math.min(this.sizeY * -1694562477 - 1, Math.max(0, entity.endY));
		for (int x = x1; x <= x2; x++) {
			for (int y = y1; y <= y2; y++) {
				ScriptFrame2 tile = tiles[entity.plane][x][y];
				if (tile != null) {
					ObjectNode2 node = tile.clipShape;
					ObjectNode2 previous = null;
					while (node != null) {
						// Only the first node for the entity is removed from each tile. Its node
						// is released back.
						if (entity == node.payload) {
							if (previous != null)
								previous.nextFree = node.nextFree;
							else
								tile.clipShape = node.nextFree;
							node.release((byte) 0);
							break;
						}
						previous = node;
						node = node.nextFree;
					}
				}
			}
		}
		// keepLinked leaves the entity in its draw lists.
		if (!keepLinked)
			unlinkFromLists(entity, (byte) -20);
	}
}
