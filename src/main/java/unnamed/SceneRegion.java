package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Holds a region's tiles per plane, its height maps, per-tile colour and shape data, and the
 * singly linked render lists that placed entities are pushed onto.
 */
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

	public ScriptFrame2[][][] baseTiles;

	public SampledGrid[] heightMaps;

	int[][] tileColors;

	public SampledGrid[] altHeightMaps;

	byte[][] overlayIds2;

	short[][] overlayIds;

	byte[][] tileShapes;

	byte[][] tileRotations;

	int entryCount;

	byte[][] flagMap;

	final SceneNodeBase[] floorEntities;

	final int chunkSize;

	final int baseLevel;

	public ScriptFrame2[][][] tiles;

	final SceneNodeBase[] frontList;

	long[][][] occupancy;

	final SceneNodeBase[] backList;

	int frontCount;

	int backCount;

	final SceneNodeBase[] deferredQueue;

	int maxVisibleY;

	public static boolean debugFlag = true;

	int centerX;

	final SceneNodeBase[] activeList;

	int originPixelX;

	final TileObject[] entityList;

	int cameraHeight;

	int ageTicks;

	int borderTiles;

	boolean[][] blockedEdges;

	int clipOffsetY;

	int clampX;

	public ScriptFrame2[][][] alternatePlanes;

	int clampY;

	int clampMaxY;

	boolean[][] allVisible;

	final Bounds[] layerArray;

	HashMap cachedPaths;

	static final int DEFAULT_LAYER_BITS = 4;

	int animCount;

	final int entityCapacity;

	SoundTone[] animators;

	final int defaultLevel;

	public SampledGrid[] activeHeightMaps;

	HashMap chunkInfoMap;

	public ClientPreset eventBus;

	boolean[][] clipMask;

	final int[] columnBuffer;

	final float[] cameraOffset;

	int clipOffsetX;

	public static Archive fontRegistry;

	public Decal getPrimaryObject(int plane, int x, int y) {
		ScriptFrame2 tile = tiles[plane][x][y];
		if (tile == null) {
			return null;
		} else {
			return tile.spriteSheet;
		}
	}

	public void flushPending(int index, byte mode) {
		try {
			return;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "rv.m(" + ')');
		}
	}

	public void registerChunk(SoundTone sound) {
		// Once the counter reaches the cap, further sounds are dropped without being stored or
		// mapped.
		if (animCount * -977436541 >= 65239) {
			return;
		}
		Bounds bounds = sound.output;
		animators[animCount * -977436541] = sound;
		pendingFlags[animCount * -977436541] = false;
		animCount -= 711537109;
		// Normally only the sound's own plane is covered. noiseEnabled widens the range down to
		// plane 0, and invertSample widens it up to the top plane.
		int first = -791101981 * sound.flags;
		if (sound.noiseEnabled) {
			first = 0;
		}
		int last = -791101981 * sound.flags;
		if (sound.invertSample) {
			last = 760375831 * planeCount - 1;
		}
		for (int x = first; x <= last; x++) {
			int skip = 0;
			int yStart = bounds.getCenterY(1930733134) - bounds.getRadius(302640582) + tileOffset * -201583483 >> -1755287871 * tileShift;
			if (yStart < 0) {
				// Rows clipped above the map are skipped in envelopePoints too, so each row still
				// reads its own entry. For example, a start of -3 begins at row 0 with entry 3.
				skip -= yStart;
				yStart = 0;
			}
			int yEnd = bounds.getCenterY(1972124272) + bounds.getRadius(2135406764) - -201583483 * tileOffset >> tileShift * -1755287871;
			if (yEnd >= this.sizeY * -1694562477) {
				yEnd = -1694562477 * this.sizeY - 1;
			}
			for (int y = yStart; y <= yEnd; y++) {
				// The high byte is the span's start offset from the bounds' left edge, and the low
				// byte is its length. For example, 0x0205 covers 5 cells starting 2 tiles right of
				// that edge. A length of 0 gives an empty span.
				short bits = sound.envelopePoints[skip++];
				int spanStart = (bounds.getCenterX((byte) -33) - bounds.getRadius(1433871481) + -201583483 * tileOffset >> tileShift * -1755287871) + (bits >>> 8);
				int spanEnd = (bits & 0xFF) + spanStart - 1;
				if (spanStart < 0) {
					spanStart = 0;
				}
				if (spanEnd >= sizeX * 1366322087) {
					spanEnd = 1366322087 * sizeX - 1;
				}
				for (int z = spanStart; z <= spanEnd; z++) {
					// Each cell holds up to four 16-bit indices, filled from the lowest free slot.
					long cell = occupancy[x][z][y];
					if ((cell & 65535L) == 0L) {
						occupancy[x][z][y] = cell | animCount * -977436541;
					} else if ((cell & 0xffff0000L) == 0L) {
						occupancy[x][z][y] = cell | (long) (-977436541 * animCount) << 16;
					} else if (0L == (cell & 281470681743360L)) {
						occupancy[x][z][y] = cell | (long) (animCount * -977436541) << 32;
					} else if (0L == (cell & -281474976710656L)) {
						occupancy[x][z][y] = cell | (long) (animCount * -977436541) << 48;
					}
				}
			}
		}
		// A duration of -1 means the sound joins no group. Otherwise it is added to the group for
		// that key and takes the rotation and offset stored for the key, if any.
		if (-1 != sound.duration * 2105497) {
			List list = (List) cachedPaths.get(sound.duration * 2105497);
			if (list == null) {
				list = new ArrayList<>();
				cachedPaths.put(2105497 * sound.duration, list);
			}
			list.add(sound);
			Bounds cached = (Bounds) chunkInfoMap.get(sound.duration * 2105497);
			if (cached != null) {
				sound.output.setRotation(cached.getRotation(-1893134219), (byte) 43);
				sound.output.setOffset(cached.getOffsetX(1258395009), cached.getOffsetY((short) 2996), (byte) 1);
			}
		}
	}

	public void fillEmptyTiles2() {
		// Only plane 0 is filled. Higher planes keep their null tiles.
		for (int x = 0; x < 1366322087 * sizeX; x++) {
			for (int y = 0; y < this.sizeY * -1694562477; y++) {
				if (null == tiles[0][x][y]) {
					tiles[0][x][y] = new ScriptFrame2(0);
				}
			}
		}
	}

	public void ensureTilesFilled(int index) {
		try {
			for (int x = 0; x < 1366322087 * sizeX; x++) {
				for (int y = 0; y < this.sizeY * -1694562477; y++) {
					if (null == tiles[0][x][y]) {
						tiles[0][x][y] = new ScriptFrame2(0);
					}
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "rv.k(" + ')');
		}
	}

	public TileObject findEntityAt(int plane, int x, int y, EntityFilter filter) {
		ScriptFrame2 tile = tiles[plane][x][y];
		if (tile == null) {
			return null;
		}
		// A multi-tile object is matched only from its minimum corner tile, so looking it up from
		// another tile it covers finds nothing. A match is unlinked from every tile before it is
		// returned, and a null filter accepts any object.
		for (ObjectNode2 node = tile.clipShape; null != node; node = node.nextFree) {
			TileObject object = node.payload;
			if (filter == null || filter.accepts(object, -1458408678)) {
				if (object.minTileX == x && y == object.minTileY) {
					removeFromTiles(object, false, -1828444641);
					return object;
				}
			}
		}
		return null;
	}

	public void computeVisibility(int plane, int x, int height, int y, byte[][][] blocked, int[] lightColors, int[] lightX, int[] lightY, int[] lightZ, int[] lightRadii, int mask, byte flag, int extra, int extra2, boolean forceUpdate, boolean clip, int depth, boolean commit) {
		renderState.active = true;
		this.clipEnabled = clip;
		centerX = (x >> -1755287871 * tileShift) * -1332254623;
		centerY = (y >> tileShift * -1755287871) * 77185227;
		originPixelX = 384265553 * x;
		maxVisibleY = y * -1265579287;
		cameraHeight = -104386591 * height;
		// The window spans borderTiles on each side of the centre tile. clipOffsetX/Y record how
		// many tiles were cut off at the low edge, and the high ends are capped at the map size.
		clampX = centerX * -1226135947 - borderTiles * 2118690677;
		if (clampX * 2062848765 < 0) {
			clipOffsetX = -(clampX * 1153212079);
			clampX = 0;
		} else {
			clipOffsetX = 0;
		}
		clampY = 1189436481 * centerY - borderTiles * -1899559317;
		if (clampY * 1484458019 < 0) {
			clipOffsetY = -(clampY * 154918931);
			clampY = 0;
		} else {
			clipOffsetY = 0;
		}
		anchorIndex = borderTiles * -1874049831 + -596185127 * centerX;
		if (anchorIndex * 1940788489 > sizeX * 1366322087) {
			anchorIndex = sizeX * 1582356271;
		}
		clampMaxY = borderTiles * -1471679977 + -1043381435 * centerY;
		if (clampMaxY * 1096578567 > -1694562477 * sizeY) {
			clampMaxY = sizeY * 1686614357;
		}
		boolean[][] savedBlocked = this.blockedEdges;
		boolean[][] savedClip = this.clipMask;
		if (clipEnabled) {
			for (int row = 0; row < borderTiles * -1697498975 + -1697498975 * borderTiles + 2; row++) {
				int carry = 0;
				int cur = 0;
				// columnBuffer is written two columns behind, so columnBuffer[col-1] and [col]
				// still hold the previous row while carry and cur hold this row. Together they
				// give the four corners of cell (row-1, col-1).
				for (int col = 0; col < -1697498975 * borderTiles + borderTiles * -1697498975 + 2; col++) {
					if (col > 1) {
						columnBuffer[col - 2] = carry;
					}
					carry = cur;
					int tx = centerX * 39402401 - borderTiles * -1697498975 + row;
					int ty = col + (centerY * -2022136605 - borderTiles * -1697498975);
					if (tx >= 0 && ty >= 0 && tx < 1366322087 * sizeX && ty < -1694562477 * sizeY) {
						int px = tx << tileShift * -1755287871;
						int py = ty << tileShift * -1755287871;
						// The vertical extent runs from the lowest height map to the top one plus
						// blockSize, padded by 1000 << (tileShift - 7). That padding is 1000 at
						// tileShift 7 and 4000 at tileShift 9.
						int lo = (heightMaps[heightMaps.length - 1].getValue(tx, ty, -2057382913)) - (1000 << tileShift * -1755287871 - 7);
						int hi = (null != altHeightMaps ? (altHeightMaps[0].getValue(tx, ty, -66747713)) + 893842917 * blockSize : heightMaps[0].getValue(tx, ty, -2099621159) + blockSize * 893842917) + (1000 << tileShift * -1755287871 - 7);
						cur = renderer.hashPixels(px, lo, py, px, hi, py);
						clipMask[row][col] = cur == 0;
					} else {
						// An off-map corner gets all bits set, so on its own it never makes the
						// four-corner AND zero.
						cur = -1;
						clipMask[row][col] = false;
					}
					if (row > 0 && col > 0) {
						int bit = columnBuffer[col - 1] & columnBuffer[col] & carry & cur;
						// A cell is marked when its four corner codes share no set bit.
						blockedEdges[row - 1][col - 1] = bit == 0;
					}
				}
				columnBuffer[-1697498975 * borderTiles + -1697498975 * borderTiles] = carry;
				columnBuffer[borderTiles * -1697498975 + borderTiles * -1697498975 + 1] = cur;
			}
			if (!commit) {
				renderState.active = false;
			} else {
				renderState.lightColors = lightColors;
				renderState.lightX = lightX;
				renderState.lightY = lightY;
				renderState.lightZ = lightZ;
				renderState.lightRadii = lightRadii;
				renderState.prepare(renderer, mask);
			}
		} else {
			// Allocated once and refilled with true each call. It temporarily replaces clipMask
			// and blockedEdges and the whole map becomes the window. The originals are put back at
			// the end, because this branch must not overwrite them.
			if (allVisible == null) {
				allVisible = new boolean[borderTiles * -1697498975 + -1697498975 * borderTiles + 2][borderTiles * -1697498975 + borderTiles * -1697498975 + 2];
			}
			for (int row = 0; row < allVisible.length; row++) {
				for (int col = 0; col < allVisible[0].length; col++) {
					allVisible[row][col] = true;
				}
			}
			clipMask = allVisible;
			blockedEdges = allVisible;
			clampX = 0;
			clampY = 0;
			anchorIndex = sizeX * 1582356271;
			clampMaxY = 1686614357 * sizeY;
			renderState.active = false;
		}
		WidgetDefinition.updateAll(this, renderer, (byte) -1);
		// Pending sprites go back to the pool unless keepPending is set.
		if (!eventBus.keepPending) {
			Iterator iterator = eventBus.pending.iterator();
			while (iterator.hasNext()) {
				Sprite sprite = (Sprite) iterator.next();
				iterator.remove();
				ConfigDefinition4.returnToPool(sprite, 1180781538);
			}
		}
		if (animated) {
			for (int i = 0; i < animCount * -977436541; i++) {
				animators[i].update(plane, forceUpdate, -884079253);
			}
		}
		if (alternatePlanes != null) {
			// The alternate planes are drawn first, between the selectPlane switches, and the main
			// pass follows.
			selectPlane(true, (short) 10358);
			renderer.addCallback(-1, new ItemKey(1583160, 40, 127, 63, 0, 0, 0));
			updateVisibility(true, blocked, mask, flag, depth);
			renderer.resetTransform();
			selectPlane(false, (short) -16259);
		}
		updateVisibility(false, blocked, mask, flag, depth);
		if (!clipEnabled) {
			blockedEdges = savedBlocked;
			clipMask = savedClip;
		}
	}

	public void clearTileEntities() {
		// Each entity is unlinked from all its tiles before its slot is cleared, and then the
		// count is reset.
		for (int i = 0; i < entryCount * 695279063; i++) {
			removeFromTiles(entityList[i], true, 421804931);
			entityList[i] = null;
		}
		entryCount = 0;
	}

	public void fillTileColumn(int maxPlane, int x, int y, int unused) {
		try {
			// Read before the loop, because the loop may create tiles[0][x][y] itself. New tiles
			// gain one opacity step only if the plane-0 tile already had a parent frame.
			int hasParent = tiles[0][x][y] != null && tiles[0][x][y].parentFrame != null ? 1 : 0;
			for (int level = maxPlane; level >= 0; level--) {
				if (null == tiles[level][x][y]) {
					ScriptFrame2 tile = tiles[level][x][y] = new ScriptFrame2(level);
					if (hasParent != 0) {
						tile.opacity++;
					}
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "rv.o(" + ')');
		}
	}

	public void setHeightMap(int plane, SampledGrid grid, int unused) {
		try {
			activeHeightMaps[plane] = grid;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "rv.w(" + ')');
		}
	}

	public int getTileOverlayId(int plane, int x, byte mode) {
		try {
			// Returns the value unsigned. A missing array also gives 0.
			return this.overlayIds != null ? this.overlayIds[plane][x] & 0xFFFF : 0;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "rv.v(" + ')');
		}
	}

	public int getTileColor(int plane, int x, byte mode) {
		try {
			// Drops the top byte that setTileData sets as a marker, so 0xFF123456 reads back as
			// 0x123456.
			return this.tileColors != null ? this.tileColors[plane][x] & 0xFFFFFF : 0;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "rv.r(" + ')');
		}
	}

	public void clearEntityList() {
		for (int i = 0; i < entryCount * 695279063; i++) {
			removeFromTiles(entityList[i], true, 128730401);
			entityList[i] = null;
		}
		entryCount = 0;
	}

	public void ensureTileColumn(int maxPlane, int x, int y) {
		int hasParent = tiles[0][x][y] != null && tiles[0][x][y].parentFrame != null ? 1 : 0;
		for (int level = maxPlane; level >= 0; level--) {
			if (null == tiles[level][x][y]) {
				ScriptFrame2 tile = tiles[level][x][y] = new ScriptFrame2(level);
				if (hasParent != 0) {
					tile.opacity++;
				}
			}
		}
	}

	public int getTileFlags(int plane, int x, byte mode) {
		try {
			return null != overlayIds2 ? overlayIds2[plane][x] & 0xFF : 0;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "rv.p(" + ')');
		}
	}

	boolean isPathClear(SceneNodeBase node, boolean checkOnly, byte[][][] bits, int level, byte value) {
		// Always false while clipping is off.
		if (!clipEnabled) {
			return false;
		}
		if (node instanceof TileObject) {
			short top = ((TileObject) node).maxTileX;
			short right = ((TileObject) node).maxTileY;
			short left = ((TileObject) node).minTileX;
			short bottom = ((TileObject) node).minTileY;
			// Only the first covered tile that lies inside the window and below planeCount decides
			// the result. If no covered tile qualifies, the object counts as clear.
			for (int tx = left; tx <= top; tx++) {
				for (int ty = bottom; ty <= right; ty++) {
					if (node.renderLevel < 760375831 * planeCount && tx >= clampX * 2062848765 && tx < anchorIndex * 1940788489 && ty >= 1484458019 * clampY && ty < clampMaxY * 1096578567) {
						if (null != bits && node.plane >= level && value == bits[node.plane][tx][ty] || !node.isCullable(-2096833582) || node.isVisibleTo(renderer, (byte) 3)) {
							// Unless checkOnly is set, objects within 16 tiles of the centre on
							// both axes get onNearCamera.
							if (!checkOnly && tx >= 39402401 * centerX - 16 && tx <= 16 + 39402401 * centerX && ty >= centerY * -2022136605 - 16 && ty <= centerY * -2022136605 + 16) {
								node.onNearCamera(renderer, -613567030);
							}
							return true;
						}
						return false;
					}
				}
			}
			return true;
		} else {
			Coordinate pos = node.getTransform().translation;
			int tx = (int) pos.x >> -1755287871 * tileShift;
			int ty = (int) pos.z >> -1755287871 * tileShift;
			if (node.renderLevel >= 760375831 * planeCount) {
				return true;
			}
			// Nodes outside the window or above planeCount are reported clear without being
			// tested.
			if (tx < clampX * 2062848765 || tx >= anchorIndex * 1940788489 || ty < 1484458019 * clampY || ty >= clampMaxY * 1096578567) {
				return true;
			}
			if (null != bits && node.plane >= level && value == bits[node.plane][tx][ty] || !node.isCullable(-677327239) || node.isVisibleTo(renderer, (byte) 8)) {
				if (!checkOnly && tx >= centerX * 39402401 - 16 && tx <= 16 + centerX * 39402401 && ty >= centerY * -2022136605 - 16 && ty <= centerY * -2022136605 + 16) {
					node.onNearCamera(renderer, 650201126);
				}
				return true;
			}
			return false;
		}
	}

	public void setTileData(int plane, int x, int colour, int overlay, int shape, int rotation, int overlayId, int flag, int unused) {
		try {
			if (this.tileColors != null) {
				// The top byte is forced to 0xFF so a stored colour, even black, can be told apart
				// from an unset zero entry.
				this.tileColors[plane][x] = 0xFF000000 | colour;
			}
			if (null != overlayIds) {
				overlayIds[plane][x] = (short) overlay;
			}
			if (null != tileShapes) {
				tileShapes[plane][x] = (byte) shape;
			}
			if (tileRotations != null) {
				tileRotations[plane][x] = (byte) rotation;
			}
			if (null != overlayIds2) {
				overlayIds2[plane][x] = (byte) overlayId;
			}
			if (flagMap != null) {
				flagMap[plane][x] = (byte) flag;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "rv.a(" + ')');
		}
	}

	public SceneEntity takeGroundDecal(int plane, int x, int y, byte mode) {
		try {
			ScriptFrame2 tile = tiles[plane][x][y];
			if (tile != null) {
				// Only the first decal is unlinked and returned. The second decal stays on the
				// tile.
				unlinkFromLists(tile.colourTable, (byte) -36);
				if (null != tile.colourTable) {
					SceneEntity entity = tile.colourTable;
					tile.colourTable = null;
					return entity;
				}
			}
			return null;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "rv.y(" + ')');
		}
	}

	public void addSceneEffect(int plane, int x, int y, int height, ActorBase actor, int unused) {
		try {
			ScriptFrame2 tile = getOrCreateTile(plane, x, y, 876924361);
			if (null != tile) {
				// Positions the actor at the tile's origin plus tileOffset on both axes, at the
				// given height.
				actor.setPosition(new Coordinate(tileOffset * -201583483 + (x << tileShift * -1755287871), height, (y << -1755287871 * tileShift) + -201583483 * tileOffset));
				tile.renderer = actor;
				// Index 1 selects the list pair for the alternate height maps. Animated,
				// translucent entities go to activeList, other animated ones to frontList, and the
				// rest to backList. Each is pushed onto the head.
				int index = activeHeightMaps == altHeightMaps ? 1 : 0;
				if (actor.isAnimated(-546143618)) {
					if (actor.isTranslucent((byte) 2)) {
						actor.linked = activeList[index];
						activeList[index] = actor;
					} else {
						actor.linked = frontList[index];
						frontList[index] = actor;
					}
				} else {
					actor.linked = backList[index];
					backList[index] = actor;
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "rv.q(" + ')');
		}
	}

	public void addSceneObjects(int plane, int x, int y, Decal decalA, Decal decalB, int unused) {
		try {
			ScriptFrame2 tile = getOrCreateTile(plane, x, y, 91992270);
			if (null != tile) {
				tile.spriteCache = decalA;
				tile.spriteSheet = decalB;
				int index = activeHeightMaps == altHeightMaps ? 1 : 0;
				// decalA must not be null, while decalB is optional.
				if (decalA.isAnimated(-546143618)) {
					if (decalA.isTranslucent((byte) 2)) {
						decalA.linked = activeList[index];
						activeList[index] = decalA;
					} else {
						decalA.linked = frontList[index];
						frontList[index] = decalA;
					}
				} else {
					decalA.linked = backList[index];
					backList[index] = decalA;
				}
				if (null != decalB) {
					if (decalB.isAnimated(-546143618)) {
						if (decalB.isTranslucent((byte) 2)) {
							decalB.linked = activeList[index];
							activeList[index] = decalB;
						} else {
							decalB.linked = frontList[index];
							frontList[index] = decalB;
						}
					} else {
						decalB.linked = backList[index];
						backList[index] = decalB;
					}
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "rv.h(" + ')');
		}
	}

	public void addGroundDecals(int plane, int x, int y, SceneEntity first, SceneEntity second, int unused) {
		try {
			ScriptFrame2 tile = getOrCreateTile(plane, x, y, 788494092);
			if (tile != null) {
				tile.colourTable = first;
				tile.paletteTable = second;
				int index = activeHeightMaps == altHeightMaps ? 1 : 0;
				// first must not be null, while second is optional.
				if (first.isAnimated(-546143618)) {
					if (first.isTranslucent((byte) 2)) {
						first.linked = activeList[index];
						activeList[index] = first;
					} else {
						first.linked = frontList[index];
						frontList[index] = first;
					}
				} else {
					first.linked = backList[index];
					backList[index] = first;
				}
				if (second != null) {
					if (second.isAnimated(-546143618)) {
						if (second.isTranslucent((byte) 2)) {
							second.linked = activeList[index];
							activeList[index] = second;
						} else {
							second.linked = frontList[index];
							frontList[index] = second;
						}
					} else {
						second.linked = backList[index];
						backList[index] = second;
					}
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "rv.e(" + ')');
		}
	}

	public boolean placeTileEntity(TileObject object, boolean ephemeral, int unused) {
		try {
			int planeFlag = altHeightMaps == this.activeHeightMaps ? 1 : 0;
			int tint = 0;
			short overlayValue = 0;
			byte overlayShape = 0;
			object.updateBounds((byte) 48);
			short maxSize = 0;
			// The object's tile bounds are clamped to the map, so objects partly outside it are
			// still placed on the tiles that exist.
			int minX = Math.min(1366322087 * sizeX - 1, Math.max(0, object.minTileX));
			int maxX = Math.min(1366322087 * sizeX - 1, Math.max(0, object.maxTileX));
			int minY = Math.min(-1694562477 * sizeY - 1, Math.max(0, object.minTileY));
			int maxY = Math.min(sizeY * -1694562477 - 1, Math.max(0, object.maxTileY));
			for (int x = minX; x <= maxX; x++) {
				for (int y = minY; y <= maxY; y++) {
					ScriptFrame2 tile = cellAt(object.plane, x, y, (byte) -115);
					if (null != tile) {
						ObjectNode2 node = ObjectNodeFactory.create(object, (byte) -11);
						ObjectNode2 last = tile.clipShape;
						if (last == null) {
							tile.clipShape = node;
						} else {
							// Appending at the tail keeps the tile's objects in placement order.
							for (; last.nextFree != null; last = last.nextFree) {

							}
							last.nextFree = node;
						}
						if (planeFlag != 0 && (tileColors[x][y] & ~16777215) != 0) {
							tint = tileColors[x][y];
							overlayValue = overlayIds[x][y];
							overlayShape = tileShapes[x][y];
						}
						if (!ephemeral && null != tile.textureSet) {
							if (((MultiModelEntity) tile.textureSet).sizeClass > maxSize) {
								maxSize = ((MultiModelEntity) tile.textureSet).sizeClass;
							}
						}
					}
				}
			}
			// Covered tiles without a colour marker take the colour, overlay and shape of the last
			// marked tile found above.
			if (planeFlag != 0 && (tint & ~16777215) != 0) {
				for (int x = minX; x <= maxX; x++) {
					for (int y = minY; y <= maxY; y++) {
						if (0 == (tileColors[x][y] & ~16777215)) {
							tileColors[x][y] = tint;
							overlayIds[x][y] = overlayValue;
							tileShapes[x][y] = overlayShape;
						}
					}
				}
			}
			if (ephemeral) {
				// Ephemeral objects go into entityList so clearTileEntities can remove them later,
				// instead of going onto the render lists.
				entityList[(entryCount += 194127335) * 695279063 - 1] = object;
				object.sceneData = this;
			} else {
				int index = activeHeightMaps == altHeightMaps ? 1 : 0;
				if (object.isAnimated(-546143618)) {
					if (object.isTranslucent((byte) 2)) {
						object.linked = activeList[index];
						activeList[index] = object;
					} else {
						object.linked = frontList[index];
						frontList[index] = object;
					}
				} else {
					object.linked = backList[index];
					backList[index] = object;
				}
			}
			if (ephemeral) {
				Coordinate coord = Coordinate.copyOf(object.getTransform().translation);
				coord.y -= (float) maxSize;
				object.setPosition(coord);
				coord.release();
			}
			return true;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "rv.b(" + ')');
		}
	}

	public void scaleGroundDecals(int plane, int x, int y, int scale, byte mode) {
		try {
			ScriptFrame2 tile = tiles[plane][x][y];
			if (tile == null) {
				return;
			}
			SceneEntity first = tile.colourTable;
			SceneEntity second = tile.paletteTable;
			if (null != first) {
				// The divisor is 16 << (tileShift - 7). At tileShift 7 that is 16, so a scale of
				// 32 doubles the offsets. The division truncates toward zero, and the result is
				// cut to a short.
				first.widthOffset = (short) (first.widthOffset * scale / (16 << tileShift * -1755287871 - 7));
				first.heightOffset = (short) (first.heightOffset * scale / (16 << tileShift * -1755287871 - 7));
			}
			if (second != null) {
				second.widthOffset = (short) (scale * second.widthOffset / (16 << -1755287871 * tileShift - 7));
				second.heightOffset = (short) (scale * second.heightOffset / (16 << -1755287871 * tileShift - 7));
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "rv.l(" + ')');
		}
	}

	public void setTileDataRaw(int plane, int x, int colour, int overlay, int shape, int rotation, int overlayId, int flag) {
		if (tileColors != null) {
			tileColors[plane][x] = 0xFF000000 | colour;
		}
		if (null != overlayIds) {
			overlayIds[plane][x] = (short) overlay;
		}
		if (null != tileShapes) {
			tileShapes[plane][x] = (byte) shape;
		}
		if (tileRotations != null) {
			tileRotations[plane][x] = (byte) rotation;
		}
		if (null != overlayIds2) {
			overlayIds2[plane][x] = (byte) overlayId;
		}
		if (flagMap != null) {
			flagMap[plane][x] = (byte) flag;
		}
	}

}
