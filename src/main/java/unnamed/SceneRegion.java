/*
 * Holds the tiles of one scene region over several planes, with the objects each tile slot
 * carries, and turns them into an ordered draw pass each frame. Placement methods fill a tile slot
 * or object chain, then push the object onto one of three singly linked lists: slot 1 while the
 * one-plane alternate set is selected, slot 0 otherwise. A camera entry point such as drawScene
 * builds corner and tile visibility masks around the camera tile. It then calls updateVisibility
 * for the alternate set first, when that set was built, and for the base set last. SoundTone
 * entries are stamped into an occupancy grid and grouped by key in cachedPaths.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds a region's tiles per plane, its height maps, per-tile colour and shape data, and the
 * singly linked render lists that placed entities are pushed onto.
 * Keeps the tiles, entities and sprites of a scene region.
 * <p>
 * Holds a grid of tiles per plane in two sets, base and alternate, with matching height maps.
 * Three pairs of linked lists (front, active, back) keep tile items, indexed by slot 0 for base
 * and 1 for alternate.
 * <p>
 * Holds a tile grid of planes by columns by rows, with a base and an optional one-plane alternate
 * set chosen by selectPlane, plus per-slot chains of scene nodes. The constructor's flags decide
 * which per-tile grids exist.
 */
public class SceneRegion {
	/**
	 * Exclusive high column of the visibility window for the current frame: the camera column plus
	 * the border radius, lowered to the column count when it would pass it. The path checks
	 * compare columns against it read through 1940788489. The no-clip branch of each camera entry
	 * point resets it to the full column count.
	 */
	int anchorIndex;

	/**
	 * Per-frame culling state shared with the camera entry points. They set its active or ready
	 * flag and, when asked to commit, its five int arrays before prepare, commit or build.
	 * updateVisibility then asks its isBlocked(plane, column, row) for each window tile. Its
	 * constructor receives this region.
	 */
	public final PathState renderState;

	/** The same object as renderState, under the name the landscape loader uses for it. */
	public final PathState occluders;

	/** The same object as renderState, under the name the entities' visibility checks use. */
	public final PathState collision;

	/** The same object as renderState, under the name the debug commands use for it. */
	public final PathState pathState;

	/** The same arrays as heightMaps and altHeightMaps, under the names scenery uses. */
	public SampledGrid[] grids;

	/**
	 * Holds altHeightMaps as it stood when the constructor ran, so it is null when the region was
	 * built with withBuffers false.
	 */
	public SampledGrid[] altGrids;

	/** The same array as heightMaps, under the name the map views use. */
	public SampledGrid[] planes;

	/**
	 * Tile edge length in world units, read as blockSize * 893842917. The constructor derives it
	 * from a power of two of the tile shift. attachTo calls use it as the one-tile offset between
	 * neighbours, and the corner probes add it to the bottom end of their segment.
	 */
	final int blockSize;

	/**
	 * Half-tile offset in world units, read as tileOffset * -201583483 and derived from half of
	 * blockSize. addSceneEffect adds it to a tile corner to reach the tile centre, and the
	 * SoundTone passes add or subtract it when they turn a radius into tile rows and columns.
	 */
	final int tileOffset;

	final int baseY = 16;

	/**
	 * Drawing context for every draw-side call. It serves the corner probes through hashPixels and
	 * the depth keys through inverseTransform, takes the callbacks added around the alternate
	 * pass, and receives attachTo and applyHeight calls.
	 */
	final GfxContext renderer;

	ShadowBuffer listener;

	/**
	 * Fixed at construction from the renderer's getFlags. When it is set, every SoundTone entry
	 * gets writeSample each frame, and updateEntity passes each node's model count to
	 * setGradientsAlt.
	 */
	final boolean animated;

	/**
	 * Copied from the caller's clip flag at the start of each camera entry point. When it is
	 * false, the corner probes are skipped and the path checks (isPathClear, canEntityMove,
	 * isReachable) return false at once, so no node is left out by position.
	 */
	boolean clipEnabled;

	/**
	 * Shift between world units and tile indices, read as tileShift * -1755287871. A world
	 * coordinate shifted right by it gives a tile index, and a tile index shifted left gives that
	 * tile's corner in world units.
	 */
	public final int tileShift;

	/**
	 * Number of planes in the selected tile set, read as planeCount * 760375831. selectPlane
	 * resets it from tiles.length, so it reads 1 while the one-plane alternate set is selected,
	 * and loops over planes then touch plane 0 only.
	 */
	public int planeCount;

	/**
	 * Column count, read as 1366322087 * sizeX. It sizes the column dimension of baseTiles and the
	 * attribute grids, and it bounds every column loop and clamp in this class.
	 */
	public final int sizeX;

	/**
	 * Row count, read as sizeY * -1694562477. It plays the same role for rows as sizeX does for
	 * columns.
	 */
	public final int sizeY;

	/**
	 * One flag per animators slot. Registration sets it false, and the edge-mask passes
	 * (buildEdgeMasks and its twins) set it true once they have built that entry's mask, so each
	 * entry is processed once per registration.
	 */
	boolean[] pendingFlags;

	/**
	 * Camera tile row for the current frame, taken from the camera's world z shifted down by the
	 * tile shift. It anchors the visibility window rows and the 16-tile applyHeight range.
	 */
	int centerY;

	/**
	 * Base tile set, indexed plane, column, row. tiles points here unless selectPlane chose the
	 * alternate set. Entries stay null until a placement, a fill method or getOrCreateTile creates
	 * them.
	 */
	public ScriptFrame2[][][] baseTiles;

	/**
	 * One height grid per base plane. The corner probes read the last and first entries, and the
	 * shading passes project each plane onto the planes below it.
	 */
	public SampledGrid[] heightMaps;

	/**
	 * Colour per column and row, present only with buffers. The setters force the top byte on, so
	 * a zero top byte marks a tile never set, and placeObject and its twins use that to fill
	 * uncoloured tiles under a footprint.
	 */
	int[][] tileColors;

	/**
	 * Height grid of the one-plane alternate set, present only with buffers. Placement and drawing
	 * compare activeHeightMaps against it by identity to tell which set is selected.
	 */
	public SampledGrid[] altHeightMaps;

	/**
	 * Byte per column and row, present only with buffers. getTileFlags and getOverlayId read it
	 * back as 0 to 255, and updateEntity stores it into the marker's level.
	 */
	byte[][] overlayIds2;

	/**
	 * Unsigned 16-bit value per column and row, present only with buffers. Placement copies it
	 * together with the colour, and getTileOverlayId, getTileHeight and getTileHeightRaw read it
	 * as 0 to 65535.
	 */
	short[][] overlayIds;

	/**
	 * Byte per column and row, present only with buffers. Placement copies it together with the
	 * colour, and getShapeAt and its twins read it as 0 to 255.
	 */
	byte[][] tileShapes;

	/**
	 * Byte per column and row, present only with buffers. It is read back as 0 to 255 by lightAt
	 * and the getRotation methods.
	 */
	byte[][] tileRotations;

	/**
	 * Number of filled entityList slots, read through 695279063. Placing a dynamic object advances
	 * it, and clearPending and its twins set it back to 0.
	 */
	int entryCount;

	/**
	 * Byte per column and row, present only with buffers. getFlags(x, y, guard) and
	 * getBrightnessAt read it as 0 to 255, and updateEntity stores it into the marker's variant.
	 */
	byte[][] flagMap;

	/**
	 * Scratch array of 10016 slots that updateVisibility fills each frame with the opaque nodes it
	 * keeps, frontCount long. It is then sorted by ascending depth key and handed to updateEntity.
	 */
	final SceneNodeBase[] floorEntities;

	final int chunkSize = 10016;

	final int baseLevel = 5018;

	/**
	 * Currently selected tile set, either baseTiles or alternatePlanes. Every accessor reads
	 * through it, so the set chosen by selectPlane decides which tiles they see.
	 */
	public ScriptFrame2[][][] tiles;

	/**
	 * Heads of the lists for nodes whose isOccupied is true and isTransparent is false: index 0
	 * for the base set, 1 for the alternate set. Nodes chain through their linked field and are
	 * pushed at the head, so the newest is walked first.
	 */
	final SceneNodeBase[] frontList;

	/**
	 * Per plane, column and row, a long that packs up to four 16-bit values from the SoundTone
	 * registrations. It is present only when the region was built with withOccupancy.
	 */
	long[][][] occupancy;

	/**
	 * Heads of the lists for nodes whose isOccupied is false, per set. updateVisibility sends each
	 * of these nodes to the transparent or the opaque queue by its isTransparent answer at draw
	 * time.
	 */
	final SceneNodeBase[] backList;

	/**
	 * Number of nodes in floorEntities this frame, read through 623359733. It is reset to 0 at the
	 * start of updateVisibility.
	 */
	int frontCount;

	/**
	 * Number of nodes in deferredQueue this frame, read through 28001871. It is reset together
	 * with frontCount.
	 */
	int backCount;

	/**
	 * Scratch array of 5018 slots for the transparent nodes of a frame. It is sorted by descending
	 * depth key and passed to updateEntity after every plane has been marked, so these nodes are
	 * handled after the opaque ones.
	 */
	final SceneNodeBase[] deferredQueue;

	/**
	 * Camera world z of the last camera entry point call.
	 */
	int maxVisibleY;

	/**
	 * When true, the edge-mask passes copy each finished mask into the plane's height grid with
	 * copyInto. pendingFlags is set either way, so with it off each mask is built once and then
	 * dropped.
	 */
	public static boolean debugFlag = true;

	/**
	 * Camera tile column for the current frame, taken from the camera's world x shifted down by
	 * the tile shift.
	 */
	int centerX;

	/**
	 * Heads of the lists for nodes whose isOccupied and isTransparent are both true, per set.
	 * updateVisibility queues every node kept from these lists as transparent.
	 */
	final SceneNodeBase[] activeList;

	/**
	 * Camera world x of the last camera entry point call.
	 */
	int originPixelX;

	/**
	 * Dynamic objects placed with the dynamic flag, 5025 slots. They sit on their tiles but on no
	 * render list. The base pass of updateVisibility queues them, and clearPending takes them off
	 * their tiles again.
	 */
	final Element[] entityList;

	/**
	 * Camera world height of the last camera entry point call.
	 */
	int cameraHeight;

	/**
	 * Counter moved on at the start of each updateVisibility and renderSprites call.
	 */
	int ageTicks;

	/**
	 * Border radius of the visibility window in tiles, read through -1697498975; call it R. The
	 * corner masks have 2R+2 entries per side, and the tile mask has 2R+1.
	 */
	int borderTiles;

	/**
	 * Per window tile, true unless the corner probe rejected the tile; (2R+1) by (2R+1). It is
	 * swapped for allVisible while clipping is off and put back at the end of the frame.
	 */
	boolean[][] blockedEdges;

	/**
	 * Number of window rows that fall before row 0 this frame, or zero when the window starts
	 * inside the region. The mask loops in updateVisibility start at it.
	 */
	int clipOffsetY;

	/**
	 * Low column of the visibility window, raised to 0 when the window starts outside the region.
	 * Together with anchorIndex it bounds the columns the path checks accept.
	 */
	int clampX;

	/**
	 * One-plane alternate tile set, present only with buffers. When it is not null, every camera
	 * entry point draws it first, between selectPlane(true) and selectPlane(false).
	 */
	public ScriptFrame2[][][] alternatePlanes;

	/**
	 * Low row of the visibility window, raised to 0 like clampX.
	 */
	int clampY;

	/**
	 * Exclusive high row of the visibility window, lowered to the row count like anchorIndex.
	 */
	int clampMaxY;

	/**
	 * All-true mask lent to clipMask and blockedEdges while clipping is off. It is allocated at
	 * (2R+2) square on first need and refilled each such frame.
	 */
	boolean[][] allVisible;

	/**
	 * Eight Bounds slots passed to updateEntity for every node; updateEntity hands them to
	 * countModelsOf and setGradientsAlt.
	 */
	final Bounds[] layerArray;

	/**
	 * Lists of SoundTone entries keyed by their duration value. Registration appends to them,
	 * markDirtyAt and notifyKeyed reset every entry under a key, and snapshotLookup records the
	 * first entry's output for each key.
	 */
	HashMap cachedPaths;

	static final int DEFAULT_LAYER_BITS = 4;

	/**
	 * Number of registered SoundTone entries, read through -977436541. The registration methods
	 * stop accepting entries once it reaches 65239.
	 */
	int animCount;

	final int entityCapacity = 5025;

	/**
	 * Registered SoundTone entries in registration order. Each gets writeSample per frame when
	 * animated is set and a one-time mask from the edge-mask passes.
	 */
	SoundTone[] animators;

	final int defaultLevel = 65239;

	/**
	 * Height grids of the selected set, heightMaps or altHeightMaps. Tile-neighbour height
	 * differences and the plane marking in updateVisibility read them.
	 */
	public SampledGrid[] activeHeightMaps;

	/**
	 * Saved Bounds per key, filled by snapshotLookup or replaced by setLookupTable. A newly
	 * registered entry whose key is present copies current, target and remaining from the saved
	 * value.
	 */
	HashMap chunkInfoMap;

	/**
	 * Holds the sprites from updateEntity whose pending flag is set. The next camera entry point
	 * returns them all to the pool, unless unique is set.
	 */
	public ClientPreset eventBus;

	/**
	 * Per window corner, true when the renderer's probe returned 0. updateVisibility then rewrites
	 * it per tile as the mask passed to markRegion.
	 */
	boolean[][] clipMask;

	/**
	 * Probe results of the previous corner column, 2R+2 long. They are kept so that each tile can
	 * AND its four corners while the corners are computed one at a time.
	 */
	final int[] columnBuffer;

	/**
	 * Three-float output buffer for inverseTransform. Its third entry becomes a node's depth key.
	 */
	final float[] cameraOffset;

	int clipOffsetX;

	public static Archive fontRegistry;

	int scratchValue;

	/**
	 * Builds the region for one renderer from a tile shift, a plane count, a size and a border
	 * radius. withBuffers adds the per-tile attribute grids and the one-plane alternate set, and
	 * withOccupancy adds the occupancy grid and the SoundTone arrays, which the registration
	 * methods need.
	 */
	public SceneRegion(GfxContext scene, int shift, int planes, int width, int height, int border, boolean withBuffers, boolean withOccupancy) {
		try {
			this.cameraOffset = new float[3];
			this.layerArray = new Bounds[8];
			this.cachedPaths = new HashMap();
			this.chunkInfoMap = new HashMap();
			this.renderer = scene;
			// animated is true only when the renderer reports a positive flag value.
			this.animated = 0 < this.renderer.getFlags();
			// tileShift is stored first because blockSize and tileOffset are derived from it: one
			// tile is a power of two of the shift in world units, and the offset is half of that.
			this.tileShift = shift * -1904402111;
			this.blockSize = -1360052243 * (1 << -1755287871 * this.tileShift);
			this.tileOffset = 1025033293 * (893842917 * this.blockSize >> 1);
			this.planeCount = -1340641881 * planes;
			this.sizeX = -2136896489 * width;
			this.sizeY = 1319949531 * height;
			this.borderTiles = -1285182623 * border;
			this.listener = new ShadowBuffer();
			// renderState receives this region in its constructor, before any tile array or list
			// below exists.
			this.renderState = new PathState(this);
			this.occluders = this.renderState;
			this.collision = this.renderState;
			this.pathState = this.renderState;
			// The base set always gets planes by columns by rows slots. The occupancy grid below
			// is sized from the raw width and height arguments instead.
			this.baseTiles = new ScriptFrame2[planes][1366322087 * this.sizeX][-1694562477 * this.sizeY];
			this.heightMaps = new SampledGrid[planes];
			if (withBuffers) {
				this.tileColors = new int[1366322087 * this.sizeX][-1694562477 * this.sizeY];
				this.tileShapes = new byte[1366322087 * this.sizeX][-1694562477 * this.sizeY];
				this.overlayIds = new short[1366322087 * this.sizeX][-1694562477 * this.sizeY];
				this.tileRotations = new byte[1366322087 * this.sizeX][-1694562477 * this.sizeY];
				this.overlayIds2 = new byte[1366322087 * this.sizeX][-1694562477 * this.sizeY];
				this.flagMap = new byte[1366322087 * this.sizeX][-1694562477 * this.sizeY];
				// The alternate set has exactly one plane, so while it is selected planeCount
				// reads 1.
				this.alternatePlanes = new ScriptFrame2[1][this.sizeX * 1366322087][this.sizeY * -1694562477];
				this.altHeightMaps = new SampledGrid[1];
			}
			this.grids = this.heightMaps;
			this.altGrids = this.altHeightMaps;
			this.planes = this.heightMaps;
			if (withOccupancy) {
				this.occupancy = new long[planes][width][height];
				// Room for 65239 SoundTone entries, the same limit the registration methods check
				// before storing.
				this.animators = new SoundTone[65239];
				this.pendingFlags = new boolean[65239];
				this.animCount = 0;
			}
			// selectPlane runs before frontList, activeList, backList and the entity arrays are
			// assigned, so they still read null while it runs.
			this.selectPlane(false, (short) 10573);
			this.frontList = new SceneNodeBase[2];
			this.activeList = new SceneNodeBase[2];
			this.backList = new SceneNodeBase[2];
			this.floorEntities = new SceneNodeBase[10016];
			this.frontCount = 0;
			this.deferredQueue = new SceneNodeBase[5018];
			this.backCount = 0;
			this.entityList = new Element[5025];
			this.entryCount = 0;
			// blockedEdges has one entry per tile of the (2R+1)-square window. clipMask and
			// columnBuffer have one entry per corner, 2R+2 per side.
			this.blockedEdges = new boolean[-1697498975 * this.borderTiles + borderTiles * -1697498975 + 1][-1697498975 * this.borderTiles + borderTiles * -1697498975 + 1];
			this.clipMask = new boolean[2 + (-1697498975 * this.borderTiles + borderTiles * -1697498975)][2 + (-1697498975 * this.borderTiles + borderTiles * -1697498975)];
			this.columnBuffer = new int[-1697498975 * this.borderTiles + this.borderTiles * -1697498975 + 2];
			this.eventBus = new ClientPreset(false);
		} catch (RuntimeException runtimeexception) {
			// A runtime failure in construction is rethrown wrapped with a tag naming the
			// constructor; the other wrapped methods follow the same pattern with their own tags.
			throw ExceptionWrapper.wrapException(runtimeexception, "rv.<init>(" + ')');
		}
	}

	/**
	 * Returns the tile's spriteSheet slot, or null when the tile does not exist. It neither
	 * creates a tile nor unlinks anything.
	 */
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

	/**
	 * Registers a SoundTone entry: stores it in the next animators slot, stamps its row spans into
	 * the occupancy grid for each plane it covers, and files it under its key in cachedPaths. An
	 * entry arriving once 65239 are registered is dropped without notice.
	 */
	public void registerChunk(SoundTone sound) {
		if (animCount * -977436541 >= 65239) {
			return;
		}
		Bounds bounds = sound.output;
		animators[animCount * -977436541] = sound;
		pendingFlags[animCount * -977436541] = false;
		animCount -= 711537109;
		// The plane range is the entry's own plane, widened down to plane 0 when noiseEnabled is
		// set and up to the top selected plane when invertSample is set.
		int first = -791101981 * sound.flags;
		if (sound.noiseEnabled) {
			first = 0;
		}
		int last = -791101981 * sound.flags;
		if (sound.invertSample) {
			last = 760375831 * planeCount - 1;
		}
		// The loop variable x walks planes here; occupancy's first index is the plane.
		for (int x = first; x <= last; x++) {
			int skip = 0;
			// First covered row: the output's y minus its limit plus half a tile, shifted down to
			// a tile. When it is negative, skip counts the envelope rows that fall before row 0 so
			// row data stays aligned. Example: a start of -2 makes skip 2, so the first row read
			// is envelopePoints[2].
			int yStart = bounds.getY(1930733134) - bounds.getLimitB(302640582) + tileOffset * -201583483 >> -1755287871 * tileShift;
			if (yStart < 0) {
				skip -= yStart;
				yStart = 0;
			}
			// Last covered row, rounded the other way by subtracting half a tile, then capped at
			// the last row of the region.
			int yEnd = bounds.getY(1972124272) + bounds.getLimitB(2135406764) - -201583483 * tileOffset >> tileShift * -1755287871;
			if (yEnd >= this.sizeY * -1694562477) {
				yEnd = -1694562477 * this.sizeY - 1;
			}
			for (int y = yStart; y <= yEnd; y++) {
				short bits = sound.envelopePoints[skip++];
				// Each envelope row packs its span: the high byte is the offset from the left-edge
				// column, computed like yStart from getLevel, and the low byte is the tile count.
				// Example: 0x0305 starts three columns in and covers five, so spanEnd is spanStart
				// + 4; a low byte of 0 covers nothing.
				int spanStart = (bounds.getLevel((byte) -33) - bounds.getLimitB(1433871481) + -201583483 * tileOffset >> tileShift * -1755287871) + (bits >>> 8);
				int spanEnd = (bits & 0xFF) + spanStart - 1;
				// spanEnd is derived before the clamp, so a span that hangs over column 0 keeps
				// its right end.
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
						// The value written is the counter after it moved past the new entry,
						// which keeps zero free to mean an empty slot. The first slot takes the
						// value unshifted, and later ones shift by 16, 32 and 48. With all four
						// slots taken the cell is left as it is, and this entry is not recorded
						// there.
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
		// Entries whose key reads -1 skip both the grouping and the saved-state restore.
		if (-1 != sound.duration * 2105497) {
			List list = (List) cachedPaths.get(sound.duration * 2105497);
			if (list == null) {
				list = new ArrayList<>();
				cachedPaths.put(2105497 * sound.duration, list);
			}
			list.add(sound);
			// When snapshotLookup or setLookupTable left a Bounds under this key, the new output
			// takes its current value, then its target and remaining, so it starts from the saved
			// values.
			Bounds cached = (Bounds) chunkInfoMap.get(sound.duration * 2105497);
			if (cached != null) {
				sound.output.setCurrentAlt(cached.getCurrent(-1893134219), (byte) 43);
				sound.output.reset(cached.getTarget(1258395009), cached.getRemaining((short) 2996), (byte) 1);
			}
		}
	}

	/**
	 * Creates an empty plane-0 tile at every column and row of the selected set that has none.
	 * Higher planes are left alone.
	 */
	public void fillEmptyTiles2() {
		for (int x = 0; x < 1366322087 * sizeX; x++) {
			for (int y = 0; y < this.sizeY * -1694562477; y++) {
				if (null == tiles[0][x][y]) {
					tiles[0][x][y] = new ScriptFrame2(0);
				}
			}
		}
	}

	/**
	 * Same pass as fillEmptyTiles2, with runtime failures wrapped.
	 */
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

	/**
	 * Searches the tile's object chain for the first Element that the filter accepts (any Element
	 * when the filter is null) and whose footprint starts on this column and row. The match is
	 * taken off every tile it covers and returned. An object reached from a tile other than its
	 * anchor tile is not matched.
	 */
	public Element findEntityAt(int plane, int x, int y, EntityFilter filter) {
		ScriptFrame2 tile = tiles[plane][x][y];
		if (tile == null) {
			return null;
		}
		for (ObjectNode2 node = tile.clipShape; null != node; node = node.nextFree) {
			Element object = node.payload;
			if (filter == null || filter.accepts(object, -1458408678)) {
				if (object.minX == x && y == object.minY) {
					// With the flag false, removeFromTiles also calls unlinkFromLists, so the
					// object is gone from the render lists too.
					removeFromTiles(object, false, -1828444641);
					return object;
				}
			}
		}
		return null;
	}

	/**
	 * Camera entry point. It fixes the camera tile and the visibility window, then fills the
	 * corner and tile masks, or lends allVisible when clip is false. With commit set it hands the
	 * light arrays to renderState. It then drains pending sprites, steps the animated entries, and
	 * runs updateVisibility for the alternate set, if present, and then for the base set.
	 */
	public void computeVisibility(int plane, int x, int height, int y, byte[][][] blocked, int[] lightColors, int[] lightX, int[] lightY, int[] lightZ, int[] lightRadii, int mask, byte flag, int extra, int extra2, boolean forceUpdate, boolean clip, int depth, boolean commit) {
		renderState.active = true;
		this.clipEnabled = clip;
		// Camera tile column and row come from world x and y shifted down by the tile shift. The
		// raw world positions and the height are kept as well.
		centerX = (x >> -1755287871 * tileShift) * -1332254623;
		centerY = (y >> tileShift * -1755287871) * 77185227;
		originPixelX = 384265553 * x;
		maxVisibleY = y * -1265579287;
		cameraHeight = -104386591 * height;
		// The window runs from the camera tile minus the border radius. When that start is
		// negative, the overshoot goes to clipOffsetX and the start becomes 0. Example: camera
		// column 10 and radius 25 give a start of -15, so clipOffsetX is 15 and mask column 15
		// maps to tile column 0.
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
		// The exclusive high column is the camera column plus the radius, lowered to the column
		// count. No offset is kept on this side because the masks are indexed from the low end.
		anchorIndex = borderTiles * -1874049831 + -596185127 * centerX;
		if (anchorIndex * 1940788489 > sizeX * 1366322087) {
			anchorIndex = sizeX * 1582356271;
		}
		clampMaxY = borderTiles * -1471679977 + -1043381435 * centerY;
		if (clampMaxY * 1096578567 > -1694562477 * sizeY) {
			clampMaxY = sizeY * 1686614357;
		}
		// The current masks are saved because the no-clip branch swaps allVisible into both
		// fields. They are put back at the end, so the next clipped frame writes into its own
		// arrays and not into allVisible.
		boolean[][] savedBlocked = this.blockedEdges;
		boolean[][] savedClip = this.clipMask;
		if (clipEnabled) {
			// Walks 2R+2 corner columns of 2R+2 corners each. carry and cur hold the two latest
			// corner results of the column being walked, while columnBuffer still holds the
			// previous column's results at the indices not yet overwritten.
			for (int row = 0; row < borderTiles * -1697498975 + -1697498975 * borderTiles + 2; row++) {
				int carry = 0;
				int cur = 0;
				for (int col = 0; col < -1697498975 * borderTiles + borderTiles * -1697498975 + 2; col++) {
					if (col > 1) {
						// Storing the result from two corners back, not the newest, leaves
						// columnBuffer[col-1] and columnBuffer[col] holding the previous column's
						// values for the AND below.
						columnBuffer[col - 2] = carry;
					}
					carry = cur;
					int tx = centerX * 39402401 - borderTiles * -1697498975 + row;
					int ty = col + (centerY * -2022136605 - borderTiles * -1697498975);
					if (tx >= 0 && ty >= 0 && tx < 1366322087 * sizeX && ty < -1694562477 * sizeY) {
						int px = tx << tileShift * -1755287871;
						int py = ty << tileShift * -1755287871;
						// One end of the probed segment is the last height grid's value at this
						// corner less a margin; the other is the base height, from the alternate
						// grid when it exists, plus one tile and the same margin. Example: with a
						// tile shift of 9 the margin is 1000 << 2, which is 4000.
						int lo = (heightMaps[heightMaps.length - 1].getValue(tx, ty, -2057382913)) - (1000 << tileShift * -1755287871 - 7);
						int hi = (null != altHeightMaps ? (altHeightMaps[0].getValue(tx, ty, -66747713)) + 893842917 * blockSize : heightMaps[0].getValue(tx, ty, -2099621159) + blockSize * 893842917) + (1000 << tileShift * -1755287871 - 7);
						// A zero probe result marks the corner visible in clipMask. A nonzero
						// result is kept as a bit set for the tile test.
						cur = renderer.hashPixels(px, lo, py, px, hi, py);
						clipMask[row][col] = cur == 0;
					} else {
						// A corner outside the region counts as -1, with every bit set, so it
						// never clears a bit of the AND by itself. A tile with all four corners
						// outside is therefore rejected.
						cur = -1;
						clipMask[row][col] = false;
					}
					if (row > 0 && col > 0) {
						// Tile (row-1, col-1) is visible unless some bit is set in all four of its
						// corner results. Example: corners 1, 3, 1 and -1 AND to 1, so the tile is
						// marked false.
						int bit = columnBuffer[col - 1] & columnBuffer[col] & carry & cur;
						blockedEdges[row - 1][col - 1] = bit == 0;
					}
				}
				// After each column, the last two results go into the final two slots, completing
				// the copy of this column for the next pass.
				columnBuffer[-1697498975 * borderTiles + -1697498975 * borderTiles] = carry;
				columnBuffer[borderTiles * -1697498975 + borderTiles * -1697498975 + 1] = cur;
			}
			// Without commit, renderState is turned off for this frame. With commit, the five
			// light arrays are stored and prepare runs with the mask argument.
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
			// Clipping off: every corner and tile counts as visible, and the window grows to the
			// whole region, so position never rejects a node.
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
		// Runs once the masks are final and before any node is queued for this frame.
		WidgetDefinition.updateAll(this, renderer, (byte) -1);
		// Pending sprites go back to the pool unless the unique flag is set.
		if (!eventBus.unique) {
			Iterator iterator = eventBus.entries.iterator();
			while (iterator.hasNext()) {
				Sprite sprite = (Sprite) iterator.next();
				iterator.remove();
				ConfigDefinition4.returnToPool(sprite, 1180781538);
			}
		}
		// The plane and the forceUpdate flag go to every registered entry, but only when animated
		// was set at construction.
		if (animated) {
			for (int i = 0; i < animCount * -977436541; i++) {
				animators[i].writeSample(plane, forceUpdate, -884079253);
			}
		}
		// The alternate set is handled first, between selectPlane(true) and selectPlane(false). A
		// renderer callback is added before the pass and the transform is reset after it.
		// updateVisibility then uses list slot 1 and skips entityList.
		if (alternatePlanes != null) {
			selectPlane(true, (short) 10358);
			renderer.addCallback(-1, new ItemKey(1583160, 40, 127, 63, 0, 0, 0));
			updateVisibility(true, blocked, mask, flag, depth);
			renderer.resetTransform();
			selectPlane(false, (short) -16259);
		}
		// The base pass runs last; it uses list slot 0 and also queues the dynamic objects in
		// entityList.
		updateVisibility(false, blocked, mask, flag, depth);
		// Only the no-clip branch replaced the masks, so the saved arrays are restored only in
		// that case.
		if (!clipEnabled) {
			blockedEdges = savedBlocked;
			clipMask = savedClip;
		}
	}

	/**
	 * Takes every dynamic object of this frame off the tiles it covers and empties entityList. The
	 * true flag keeps removeFromTiles from searching the render lists, since dynamic objects are
	 * placed in entityList and not on a list.
	 */
	public void clearTileEntities() {
		for (int i = 0; i < entryCount * 695279063; i++) {
			removeFromTiles(entityList[i], true, 421804931);
			entityList[i] = null;
		}
		entryCount = 0;
	}

	/**
	 * Creates any missing tile from maxPlane down to plane 0 at this column and row. The
	 * parentFrame test reads plane 0 before the loop, so a plane-0 tile created here does not
	 * count.
	 */
	public void fillTileColumn(int maxPlane, int x, int y, int unused) {
		try {
			int hasParent = tiles[0][x][y] != null && tiles[0][x][y].parentFrame != null ? 1 : 0;
			for (int level = maxPlane; level >= 0; level--) {
				if (null == tiles[level][x][y]) {
					ScriptFrame2 tile = tiles[level][x][y] = new ScriptFrame2(level);
					if (hasParent != 0) {
						// In a bridged column, one whose plane-0 tile has a parentFrame, each new
						// tile has its opacity raised by one. updateVisibility compares opacity
						// against the plane being marked.
						tile.opacity++;
					}
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "rv.o(" + ')');
		}
	}

	/**
	 * Replaces one plane's grid in the selected set's array, so it writes into heightMaps or
	 * altHeightMaps depending on the last selectPlane call.
	 */
	public void setHeightMap(int plane, SampledGrid grid, int unused) {
		try {
			activeHeightMaps[plane] = grid;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "rv.w(" + ')');
		}
	}

	/**
	 * Reads overlayIds at [plane][x] as an unsigned 0 to 65535 value, or 0 when the grid was not
	 * built. The grid is indexed by column and row, and updateEntity passes those as the first two
	 * arguments.
	 */
	public int getTileOverlayId(int plane, int x, byte mode) {
		try {
			return this.overlayIds != null ? this.overlayIds[plane][x] & 0xFFFF : 0;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "rv.v(" + ')');
		}
	}

	/**
	 * Returns the stored colour without the top byte that the setters force on, or 0 without
	 * buffers.
	 */
	public int getTileColor(int plane, int x, byte mode) {
		try {
			return this.tileColors != null ? this.tileColors[plane][x] & 0xFFFFFF : 0;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "rv.r(" + ')');
		}
	}

	/**
	 * Same pass as clearTileEntities.
	 */
	public void clearEntityList() {
		for (int i = 0; i < entryCount * 695279063; i++) {
			removeFromTiles(entityList[i], true, 128730401);
			entityList[i] = null;
		}
		entryCount = 0;
	}

	/**
	 * Same column fill as fillTileColumn, without the exception wrapping.
	 */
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

	/**
	 * Reads overlayIds2 at the first two arguments as 0 to 255, or 0 without buffers.
	 */
	public int getTileFlags(int plane, int x, byte mode) {
		try {
			return null != overlayIds2 ? overlayIds2[plane][x] & 0xFF : 0;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "rv.p(" + ')');
		}
	}

	/**
	 * Same test as canEntityMove, under another name. True means the node is left out of the draw
	 * queues, and false is returned whenever clipping is off.
	 */
	boolean isPathClear(SceneNodeBase node, boolean checkOnly, byte[][][] bits, int level, byte value) {
		if (!clipEnabled) {
			return false;
		}
		// For an Element, only the first footprint tile that lies inside the window and under the
		// plane count decides, and the loops return from that tile at once.
		if (node instanceof Element) {
			short top = ((Element) node).maxX;
			short right = ((Element) node).maxY;
			short left = ((Element) node).minX;
			short bottom = ((Element) node).minY;
			for (int tx = left; tx <= top; tx++) {
				for (int ty = bottom; ty <= right; ty++) {
					if (node.subLevel < 760375831 * planeCount && tx >= clampX * 2062848765 && tx < anchorIndex * 1940788489 && ty >= 1484458019 * clampY && ty < clampMaxY * 1096578567) {
						if (null != bits && node.plane >= level && value == bits[node.plane][tx][ty] || !node.isSolid(-2096833582) || node.canEnter(renderer, (byte) 3)) {
							// Unless checkOnly is set, objects within 16 tiles of the centre on
							// both axes get applyHeight.
							if (!checkOnly && tx >= 39402401 * centerX - 16 && tx <= 16 + 39402401 * centerX && ty >= centerY * -2022136605 - 16 && ty <= centerY * -2022136605 + 16) {
								node.applyHeight(renderer, -613567030);
							}
							return true;
						}
						return false;
					}
				}
			}
			// Reached when no footprint tile lies inside the window, or when subLevel is at or
			// above the plane count. The node is then treated as rejected.
			return true;
		} else {
			Coordinate pos = node.getTransform().state;
			int tx = (int) pos.x >> -1755287871 * tileShift;
			int ty = (int) pos.z >> -1755287871 * tileShift;
			if (node.subLevel >= 760375831 * planeCount) {
				return true;
			}
			if (tx < clampX * 2062848765 || tx >= anchorIndex * 1940788489 || ty < 1484458019 * clampY || ty >= clampMaxY * 1096578567) {
				return true;
			}
			if (null != bits && node.plane >= level && value == bits[node.plane][tx][ty] || !node.isSolid(-677327239) || node.canEnter(renderer, (byte) 8)) {
				if (!checkOnly && tx >= centerX * 39402401 - 16 && tx <= 16 + centerX * 39402401 && ty >= centerY * -2022136605 - 16 && ty <= centerY * -2022136605 + 16) {
					node.applyHeight(renderer, 650201126);
				}
				return true;
			}
			return false;
		}
	}

	/**
	 * Stores one tile's attributes into each grid that exists. The colour gets its top byte set,
	 * so a stored black still differs from an unset tile. The other values are cut to the grid's
	 * width: 16 bits for overlay and 8 bits for the rest.
	 */
	public void setTileData(int plane, int x, int colour, int overlay, int shape, int rotation, int overlayId, int flag, int unused) {
		try {
			if (this.tileColors != null) {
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

	/**
	 * Takes the tile's colourTable object out by unlinking it from the render lists, clearing the
	 * slot and returning it. It returns null when the tile or the slot is empty; unlinkFromLists
	 * returns at once on null, which lets it run before the check.
	 */
	public SceneEntity takeGroundDecal(int plane, int x, int y, byte mode) {
		try {
			ScriptFrame2 tile = tiles[plane][x][y];
			if (tile != null) {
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

	/**
	 * Places an ActorBase in the tile's renderer slot, creating the tile column if needed. It
	 * moves the actor to the tile centre at the given height and pushes it onto a render list.
	 * getOrCreateTile returns null at the top plane of a bridged column, and then nothing happens.
	 */
	public void addSceneEffect(int plane, int x, int y, int height, ActorBase actor, int unused) {
		try {
			ScriptFrame2 tile = getOrCreateTile(plane, x, y, 876924361);
			if (null != tile) {
				// The world position is the tile corner (the index shifted up) plus the half-tile
				// offset on both axes, with the height used as given. Example: with 512-unit tiles
				// and a 256 offset, tile (3, 4) lands at x 1792 and z 2304.
				actor.setLocation(new Coordinate(tileOffset * -201583483 + (x << tileShift * -1755287871), height, (y << -1755287871 * tileShift) + -201583483 * tileOffset));
				tile.renderer = actor;
				// The slot is 1 while the alternate set is selected, judged by identity of the
				// height-map arrays, and 0 otherwise. unlinkFromLists searches both slots, so
				// removal works in either case.
				int index = activeHeightMaps == altHeightMaps ? 1 : 0;
				// isOccupied and isTransparent pick the list: occupied and transparent goes to
				// activeList, occupied only to frontList, and the rest to backList. A node must
				// not be pushed twice without unlinking, because its linked field would be
				// overwritten.
				if (actor.isOccupied(-546143618)) {
					if (actor.isTransparent((byte) 2)) {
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

	/**
	 * Sets the tile's spriteCache and spriteSheet slots and pushes each object onto a render list
	 * by the same rule as addSceneEffect. decalA must not be null, since it is asked isOccupied;
	 * decalB may be null.
	 */
	public void addSceneObjects(int plane, int x, int y, Decal decalA, Decal decalB, int unused) {
		try {
			ScriptFrame2 tile = getOrCreateTile(plane, x, y, 91992270);
			if (null != tile) {
				// Objects already in these slots are overwritten but stay on their lists, so they
				// are taken out first with takeFloorItem and takeWallItem.
				tile.spriteCache = decalA;
				tile.spriteSheet = decalB;
				int index = activeHeightMaps == altHeightMaps ? 1 : 0;
				if (decalA.isOccupied(-546143618)) {
					if (decalA.isTransparent((byte) 2)) {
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
					if (decalB.isOccupied(-546143618)) {
						if (decalB.isTransparent((byte) 2)) {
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

	/**
	 * Sets the tile's colourTable and paletteTable slots and pushes each object onto a render list
	 * by the same rule. first must not be null; second may be null.
	 */
	public void addGroundDecals(int plane, int x, int y, SceneEntity first, SceneEntity second, int unused) {
		try {
			ScriptFrame2 tile = getOrCreateTile(plane, x, y, 788494092);
			if (tile != null) {
				tile.colourTable = first;
				tile.paletteTable = second;
				int index = activeHeightMaps == altHeightMaps ? 1 : 0;
				if (first.isOccupied(-546143618)) {
					if (first.isTransparent((byte) 2)) {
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
					if (second.isOccupied(-546143618)) {
						if (second.isTransparent((byte) 2)) {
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

	/** placeTileEntity under the names the update loop and the moving-entity code call it by. */
	public boolean register(Element object, boolean ephemeral, int unused) {
		return placeTileEntity(object, ephemeral, unused);
	}

	/**
	 * Same as placeTileEntity.
	 */
	public boolean add(Element object, boolean ephemeral, int unused) {
		return placeTileEntity(object, ephemeral, unused);
	}

	/**
	 * Places a scenery Element on every tile of its clamped footprint by appending a chain node to
	 * each tile. Static objects are pushed onto a render list. Dynamic ones (ephemeral true) go
	 * into entityList for this frame and point sceneData back here. The result is always true.
	 */
	public boolean placeTileEntity(Element object, boolean ephemeral, int unused) {
		try {
			int planeFlag = altHeightMaps == this.activeHeightMaps ? 1 : 0;
			int tint = 0;
			short overlayValue = 0;
			byte overlayShape = 0;
			// The bounds follow the object first (a moving entity's tile).
			object.syncTile((byte) 48);
			short maxSize = 0;
			// The footprint is clamped into the region, so an object that reaches past an edge is
			// attached only to the tiles inside. removeFromTiles clamps the same way, which keeps
			// the two in step.
			int minX = Math.min(1366322087 * sizeX - 1, Math.max(0, object.minX));
			int maxX = Math.min(1366322087 * sizeX - 1, Math.max(0, object.maxX));
			int minY = Math.min(-1694562477 * sizeY - 1, Math.max(0, object.minY));
			int maxY = Math.min(sizeY * -1694562477 - 1, Math.max(0, object.maxY));
			for (int x = minX; x <= maxX; x++) {
				for (int y = minY; y <= maxY; y++) {
					// cellAt clamps again and creates the tile column when it is missing. It can
					// still return null at a bridged column's top plane, and that tile is then
					// skipped.
					ScriptFrame2 tile = cellAt(object.plane, x, y, (byte) -115);
					if (null != tile) {
						// A fresh chain node per tile, appended at the tail so that earlier
						// objects are found first by findMatchingObject and its twins.
						ObjectNode2 node = ScriptOpcodes4.allocateNode(object, (byte) -11);
						ObjectNode2 last = tile.clipShape;
						if (last == null) {
							tile.clipShape = node;
						} else {
							for (; last.nextFree != null; last = last.nextFree) {

							}
							last.nextFree = node;
						}
						// While the alternate set is selected, the last footprint tile whose
						// colour has its top byte set supplies the colour, overlay and shape. The
						// loops run x then y, so the highest column wins, then the highest row
						// within it.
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
			// Footprint tiles with no colour yet take over those three values, so every covered
			// tile reports the same attributes to updateEntity's marker.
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
			// The counter is advanced first and the slot just below it is written, so entryCount
			// stays equal to the number of filled slots.
			if (ephemeral) {
				entityList[(entryCount += 194127335) * 695279063 - 1] = object;
				object.sceneData = this;
			} else {
				int index = activeHeightMaps == altHeightMaps ? 1 : 0;
				if (object.isOccupied(-546143618)) {
					if (object.isTransparent((byte) 2)) {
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
				Coordinate coord = Coordinate.copy(object.getTransform().state);
				coord.y -= (float) maxSize;
				object.setLocation(coord);
				coord.release();
			}
			return true;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "rv.b(" + ')');
		}
	}

	/**
	 * Rescales the width and height offsets of the tile's colourTable and paletteTable objects by
	 * scale / (16 << (shift - 7)), multiplying before the integer division. Example: with a tile
	 * shift of 7 the divisor is 16, so scale 8 turns an offset of 40 into 20. Results are cast to
	 * short.
	 */
	public void scaleGroundDecals(int plane, int x, int y, int scale, byte mode) {
		try {
			ScriptFrame2 tile = tiles[plane][x][y];
			if (tile == null) {
				return;
			}
			SceneEntity first = tile.colourTable;
			SceneEntity second = tile.paletteTable;
			if (null != first) {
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

	/**
	 * Same as setTileData, without the exception wrapping.
	 */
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

	/**
	 * Takes the spriteCache object out of the tile: it is unlinked from the render lists, cleared
	 * from the slot and returned, or null when the tile or slot is empty.
	 */
	public Decal takeFloorItem(int plane, int x, int y, int guard) {
		try {
			ScriptFrame2 tile = this.tiles[plane][x][y];
			if(tile != null) {
				this.unlinkFromLists(tile.spriteCache, (byte)71);
				if(tile.spriteCache != null) {
					Decal decal = tile.spriteCache;
					tile.spriteCache = null;
					return decal;
				}
			}

			return null;
		} catch(RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("rv.z(").append(')').toString());
		}
	}

	/**
	 * Takes the spriteSheet object out of the tile in the same way, returning null when there is
	 * none.
	 */
	public Decal takeWallItem(int plane, int x, int y, int guard) {
		try {
			ScriptFrame2 tile = this.tiles[plane][x][y];
			if(null != tile) {
				this.unlinkFromLists(tile.spriteSheet, (byte)52);
				if(null != tile.spriteSheet) {
					Decal wall = tile.spriteSheet;
					tile.spriteSheet = null;
					return wall;
				}
			}

			return null;
		} catch(RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("rv.u(").append(')').toString());
		}
	}

	/**
	 * Same placement as addSceneObjects, without the exception wrapping; floorItem must not be
	 * null.
	 */
	public void setTileItems(int plane, int x, int y, Decal floorItem, Decal wallItem) {
		ScriptFrame2 tile = this.getOrCreateTile(plane, x, y, 1902258522);
		if(null != tile) {
			tile.spriteCache = floorItem;
			tile.spriteSheet = wallItem;
			int slot = this.activeHeightMaps == this.altHeightMaps?1:0;
			if(floorItem.isOccupied(-546143618)) {
				if(floorItem.isTransparent((byte)2)) {
					floorItem.linked = this.activeList[slot];
					this.activeList[slot] = floorItem;
				} else {
					floorItem.linked = this.frontList[slot];
					this.frontList[slot] = floorItem;
				}
			} else {
				floorItem.linked = this.backList[slot];
				this.backList[slot] = floorItem;
			}

			if(null != wallItem) {
				if(wallItem.isOccupied(-546143618)) {
					if(wallItem.isTransparent((byte)2)) {
						wallItem.linked = this.activeList[slot];
						this.activeList[slot] = wallItem;
					} else {
						wallItem.linked = this.frontList[slot];
						this.frontList[slot] = wallItem;
					}
				} else {
					wallItem.linked = this.backList[slot];
					this.backList[slot] = wallItem;
				}
			}

		}
	}

	/**
	 * Takes the paletteTable object out of the tile, unlinking and clearing it; null when there is
	 * none.
	 */
	public SceneEntity takeDecor(int plane, int x, int y, int guard) {
		try {
			ScriptFrame2 tile = this.tiles[plane][x][y];
			if(null != tile) {
				this.unlinkFromLists(tile.paletteTable, (byte)-42);
				if(null != tile.paletteTable) {
					SceneEntity decor = tile.paletteTable;
					tile.paletteTable = null;
					return decor;
				}
			}

			return null;
		} catch(RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("rv.ay(").append(')').toString());
		}
	}

	/**
	 * Takes the textureSet object out of the tile, unlinking and clearing it; null when there is
	 * none.
	 */
	public MultiModelEntity takeOverlay(int plane, int x, int y) {
		ScriptFrame2 tile = this.tiles[plane][x][y];
		if(tile == null) {
			return null;
		} else {
			this.unlinkFromLists(tile.textureSet, (byte)-49);
			if(tile.textureSet != null) {
				MultiModelEntity overlay = tile.textureSet;
				tile.textureSet = null;
				return overlay;
			} else {
				return null;
			}
		}
	}

	/**
	 * Unlike the other take methods, the slot is cleared before the unlink. An empty slot still
	 * gives null, after an unlink call that does nothing.
	 */
	public ActorBase takeMarker(int plane, int x, int y, int guard) {
		try {
			ScriptFrame2 tile = this.tiles[plane][x][y];
			if(tile == null) {
				return null;
			} else {
				ActorBase marker = tile.renderer;
				tile.renderer = null;
				this.unlinkFromLists(marker, (byte)10);
				return marker;
			}
		} catch(RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("rv.aa(").append(')').toString());
		}
	}

	/**
	 * Attaches entity to every tall neighbour around its footprint, which spans sx to sx+width-1
	 * by sy to sy+height-1, on the entity's plane and the plane above. For each neighbour,
	 * attachTo gets the offset between centres and the height difference. On the own plane, only
	 * the far column, the far row and the row before sy are visited.
	 */
	void renderTileEdges(SceneNodeBase entity, int plane, int sx, int sy, int width, int height) {
		boolean model = true;
		int minX = sx;
		int maxX = sx + width;
		int minY = sy - 1;
		int maxY = sy + height;

		// A level equal to the plane count is skipped, so at the top plane only the entity's own
		// plane is scanned.
		for(int level = plane; level <= plane + 1; ++level) {
			if(level != this.planeCount * 760375831) {
				for(int gx = minX; gx <= maxX; ++gx) {
					if(gx >= 0 && gx < this.sizeX * 1366322087) {
						for(int gy = minY; gy <= maxY; ++gy) {
							// On the own plane (model true) a tile counts only in column sx+width,
							// in row sy+height, or in row sy-1 away from column sx, so tiles under
							// the footprint are never paired with it. On the plane above every
							// tile of the box counts.
							if(gy >= 0 && gy < this.sizeY * -1694562477 && (!model || gx >= maxX || gy >= maxY || gy < sy && sx != gx)) {
								ScriptFrame2 tile = this.tiles[level][gx][gy];
								if(tile != null) {
									// Height difference between this tile and the entity's origin
									// tile, each the integer mean of its four corner heights.
									// Example: corners 100, 104, 96 and 100 against 80, 80, 84 and
									// 84 give 100 - 82 = 18.
									int edgeHeight = (this.activeHeightMaps[level].getValue(gx, gy, 259794242) + this.activeHeightMaps[level].getValue(gx + 1, gy, -1278532110) + this.activeHeightMaps[level].getValue(gx, gy + 1, 1043675107) + this.activeHeightMaps[level].getValue(gx + 1, gy + 1, -1382542693)) / 4 - (this.activeHeightMaps[plane].getValue(sx, sy, -962196732) + this.activeHeightMaps[plane].getValue(sx + 1, sy, 824823824) + this.activeHeightMaps[plane].getValue(sx, sy + 1, 1465737433) + this.activeHeightMaps[plane].getValue(sx + 1, sy + 1, -1159586992)) / 4;
									Decal floorItem = tile.spriteCache;
									Decal wallItem = tile.spriteSheet;
									if(floorItem != null && floorItem.isTall(-1546777900)) {
										// The x offset is the column distance times the tile size
										// plus (1 - width) half-tiles, which is the distance from
										// the footprint's centre to the neighbour's centre; z is
										// built the same way from rows and height.
										entity.attachTo(this.renderer, floorItem, -201583483 * this.tileOffset * (1 - width) + 893842917 * this.blockSize * (gx - sx), edgeHeight, 893842917 * this.blockSize * (gy - sy) + this.tileOffset * -201583483 * (1 - height), model, (byte)-38);
									}

									if(null != wallItem && wallItem.isTall(815193996)) {
										entity.attachTo(this.renderer, wallItem, (gx - sx) * (893842917 * this.blockSize) + (1 - width) * (-201583483 * this.tileOffset), edgeHeight, (1 - height) * (this.tileOffset * -201583483) + this.blockSize * 893842917 * (gy - sy), model, (byte)34);
									}

									for(ObjectNode2 node = tile.clipShape; null != node; node = node.nextFree) {
										Element decor = node.payload;
										// A multi-tile scenery object is paired from its anchor
										// tile, or from the scan's first column or row when its
										// anchor lies before them.
										if(null != decor && decor.isTall(-2142314587) && (decor.minX == gx || minX == gx) && (gy == decor.minY || minY == gy)) {
											int decorWidth = decor.maxX - decor.minX + 1;
											int decorHeight = decor.maxY - decor.minY + 1;
											// For a multi-tile object the offsets use its own size
											// against the entity's, so (spanX - width) half-tiles
											// replaces the 1 - width term, and likewise for rows.
											entity.attachTo(this.renderer, decor, (decorWidth - width) * (-201583483 * this.tileOffset) + this.blockSize * 893842917 * (decor.minX - sx), edgeHeight, 893842917 * this.blockSize * (decor.minY - sy) + this.tileOffset * -201583483 * (decorHeight - height), model, (byte)-50);
										}
									}
								}
							}
						}
					}
				}

				// After the own plane the scan widens one column to the left, and model turns
				// false. That includes the full box on the plane above, and the false flag is also
				// passed on to attachTo.
				--minX;
				model = false;
			}
		}

	}

	/**
	 * Splices the Element's chain node out of every tile in its clamped footprint on its plane and
	 * releases the node, stopping at the first match on each tile. When removeFromLists is false
	 * the object is also unlinked from the render lists; callers pass true for dynamic objects
	 * held in entityList.
	 */
	void removeFromTiles(Element entity, boolean removeFromLists, int guard) {
		try {
			int minX = Math.min(1366322087 * this.sizeX - 1, Math.max(0, entity.minX));
			int maxX = Math.min(this.sizeX * 1366322087 - 1, Math.max(0, entity.maxX));
			int minY = Math.min(this.sizeY * -1694562477 - 1, Math.max(0, entity.minY));
			int maxY = Math.min(this.sizeY * -1694562477 - 1, Math.max(0, entity.maxY));

			for(int gx = minX; gx <= maxX; ++gx) {
				for(int gy = minY; gy <= maxY; ++gy) {
					ScriptFrame2 tile = this.tiles[entity.plane][gx][gy];
					if(tile != null) {
						ObjectNode2 node = tile.clipShape;

						// prev trails node so that a match can be spliced out; a match at the head
						// replaces clipShape instead.
						for(ObjectNode2 prev = null; node != null; node = node.nextFree) {
							if(entity == node.payload) {
								if(prev != null) {
									prev.nextFree = node.nextFree;
								} else {
									tile.clipShape = node.nextFree;
								}

								// release runs only after the splice, once no chain refers to the
								// node any more.
								node.release((byte)0);
								break;
							}

							prev = node;
						}
					}
				}
			}

			if(!removeFromLists) {
				this.unlinkFromLists(entity, (byte)-43);
			}
		} catch(RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("rv.aj(").append(')').toString());
		}
	}

	/**
	 * Searches the front, active and back lists of slot 0, then those of slot 1, and splices the
	 * node out of the first list that holds it. clearLinks runs first, even when the node is on no
	 * list. Each search is linear in the list length.
	 */
	void unlinkFromLists(SceneNodeBase entity, byte guard) {
		try {
			if(null != entity) {
				entity.clearLinks();

				for(int slot = 0; slot < 2; ++slot) {
					SceneNodeBase prevNode = null;

					for(SceneNodeBase node = this.frontList[slot]; node != null; node = node.linked) {
						if(entity == node) {
							if(null != prevNode) {
								prevNode.linked = node.linked;
							} else {
								this.frontList[slot] = node.linked;
							}

							// A node is expected on at most one list, so the search ends at the
							// first match.
							return;
						}

						prevNode = node;
					}

					prevNode = null;

					for(SceneNodeBase node = this.activeList[slot]; node != null; node = node.linked) {
						if(node == entity) {
							if(prevNode != null) {
								prevNode.linked = node.linked;
							} else {
								this.activeList[slot] = node.linked;
							}

							return;
						}

						prevNode = node;
					}

					prevNode = null;

					for(SceneNodeBase node = this.backList[slot]; node != null; node = node.linked) {
						if(node == entity) {
							if(null != prevNode) {
								prevNode.linked = node.linked;
							} else {
								this.backList[slot] = node.linked;
							}

							return;
						}

						prevNode = node;
					}
				}

			}
		} catch(RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("rv.as(").append(')').toString());
		}
	}

	/**
	 * Returns the tile's spriteCache without removing it, or null when the tile does not exist.
	 */
	public Decal peekFloorItem(int plane, int x, int y, byte guard) {
		try {
			ScriptFrame2 tile = this.tiles[plane][x][y];
			return null == tile?null:tile.spriteCache;
		} catch(RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("rv.ab(").append(')').toString());
		}
	}

	/**
	 * Points tiles and activeHeightMaps at the alternate set or the base set, then recomputes
	 * planeCount from the chosen array. Choosing the alternate set needs a region built with
	 * buffers; otherwise tiles.length fails on null.
	 */
	public void selectPlane(boolean alternate, short guard) {
		try {
			if(alternate) {
				this.tiles = this.alternatePlanes;
				this.activeHeightMaps = this.altHeightMaps;
			} else {
				this.tiles = this.baseTiles;
				this.activeHeightMaps = this.heightMaps;
			}

			this.planeCount = -1340641881 * this.tiles.length;
		} catch(RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("rv.d(").append(')').toString());
		}
	}

	/**
	 * Replaces chunkInfoMap with the caller's map itself, not a copy. Later registrations read
	 * saved state from it, and snapshotLookup clears and refills it, so the caller sees those
	 * changes.
	 */
	public void setLookupTable(HashMap chunkInfoMap, int guard) {
		try {
			this.chunkInfoMap = chunkInfoMap;
		} catch(RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("rv.bi(").append(')').toString());
		}
	}

	/**
	 * Returns the tile's renderer slot without removing it, or null when the tile does not exist.
	 */
	public ActorBase peekMarker(int plane, int x, int y, int guard) {
		try {
			ScriptFrame2 tile = this.tiles[plane][x][y];
			return null == tile?null:tile.renderer;
		} catch(RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("rv.ak(").append(')').toString());
		}
	}

	/**
	 * Reads flagMap at column x and row y as 0 to 255, or 0 without buffers.
	 */
	public int getFlags(int x, int y, byte guard) {
		try {
			return null != this.flagMap?this.flagMap[x][y] & 255:0;
		} catch(RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("rv.s(").append(')').toString());
		}
	}

	/**
	 * Returns the head of the tile's object chain. Walking nextFree from it visits each Element
	 * that covers this tile.
	 */
	public ObjectNode2 peekObjectLinks(int plane, int x, int y, byte guard) {
		try {
			ScriptFrame2 tile = this.tiles[plane][x][y];
			return tile == null?null:tile.clipShape;
		} catch(RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("rv.au(").append(')').toString());
		}
	}

	/**
	 * Returns the tile's textureSet without removing it, or null.
	 */
	public MultiModelEntity peekOverlay(int plane, int x, int y, byte guard) {
		try {
			ScriptFrame2 tile = this.tiles[plane][x][y];
			return null != tile && null != tile.textureSet?tile.textureSet:null;
		} catch(RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("rv.aw(").append(')').toString());
		}
	}

	/**
	 * Pairs tall objects with their tall neighbours across every plane and tile of the selected
	 * set. A tall spriteCache goes through renderTileEdges as a 1x1 footprint, and a tall
	 * spriteSheet on the same tile follows. Tall chain objects use their own footprint from the
	 * tile being visited. Tall textureSet objects go through addEdgeLighting. clearLocs then runs
	 * on each handled object.
	 */
	public void refreshAllTiles() {
		for(int plane = 0; plane < this.planeCount * 760375831; ++plane) {
			for(int sx = 0; sx < this.sizeX * 1366322087; ++sx) {
				for(int sy = 0; sy < -1694562477 * this.sizeY; ++sy) {
					ScriptFrame2 tile = this.tiles[plane][sx][sy];
					if(null != tile) {
						Decal floorItem = tile.spriteCache;
						Decal wallItem = tile.spriteSheet;
						if(floorItem != null && floorItem.isTall(1496364013)) {
							this.renderTileEdges(floorItem, plane, sx, sy, 1, 1);
							// The spriteSheet is looked at only when the tile's spriteCache is
							// tall.
							if(null != wallItem && wallItem.isTall(2140377905)) {
								this.renderTileEdges(wallItem, plane, sx, sy, 1, 1);
								// The tile's second object is paired with the first directly, at
								// zero offset and with model false, after both have been paired
								// with their neighbours.
								wallItem.attachTo(this.renderer, floorItem, 0, 0, 0, false, (byte)5);
								wallItem.clearLocs((byte)-12);
							}

							floorItem.clearLocs((byte)-109);
						}

						for(ObjectNode2 node = tile.clipShape; null != node; node = node.nextFree) {
							Element decor = node.payload;
							if(null != decor && decor.isTall(187543186)) {
								this.renderTileEdges(decor, plane, sx, sy, decor.maxX - decor.minX + 1, 1 + (decor.maxY - decor.minY));
								decor.clearLocs((byte)-12);
							}
						}

						MultiModelEntity overlay = tile.textureSet;
						if(overlay != null && overlay.isTall(-879677292)) {
							this.addEdgeLighting(overlay, plane, sx, sy, 79577083);
							overlay.clearLocs((byte)-30);
						}
					}
				}
			}
		}

	}

	/**
	 * Attaches entity to the tall textureSet objects of up to four neighbours: the next column,
	 * the next row, the diagonal next column and row, and the next column on the previous row.
	 * Each gets one-tile offsets on the matching axes and a height difference taken from averaged
	 * grid heights.
	 */
	void addEdgeLighting(SceneNodeBase entity, int plane, int sx, int sy, int guard) {
		try {
			int x;
			int y;
			int depth;
			if(sx < this.sizeX * 1366322087) {
				ScriptFrame2 rightTile = this.tiles[plane][1 + sx][sy];
				if(null != rightTile && null != rightTile.textureSet && rightTile.textureSet.isTall(13130156)) {
					x = (this.activeHeightMaps[plane].getValue(1 + sx, sy, -918787130) + this.activeHeightMaps[plane].getValue(1 + (sx + 1), sy, -777496842) + this.activeHeightMaps[plane].getValue(1 + sx, sy + 1, -1778611697) + this.activeHeightMaps[plane].getValue(1 + (sx + 1), 1 + sy, -2086691463)) / 4;
					y = (this.activeHeightMaps[plane].getValue(sx, sy, 2037435691) + this.activeHeightMaps[plane].getValue(1 + sx, sy, 434903253) + this.activeHeightMaps[plane].getValue(sx, sy + 1, 1852639615) + this.activeHeightMaps[plane].getValue(1 + sx, sy + 1, -1644569674)) / 4;
					depth = x - y;
					// x offset one tile and z offset zero, for the neighbour in the next column.
					entity.attachTo(this.renderer, rightTile.textureSet, 893842917 * this.blockSize, depth, 0, true, (byte)-57);
				}
			}

			if(sy < this.sizeX * 1366322087) {
				ScriptFrame2 backTile = this.tiles[plane][sx][1 + sy];
				if(backTile != null && backTile.textureSet != null && backTile.textureSet.isTall(185604225)) {
					x = (this.activeHeightMaps[plane].getValue(sx, sy, -1032998283) + this.activeHeightMaps[plane].getValue(sx + 1, sy + 1, -1133222952) + this.activeHeightMaps[plane].getValue(sx, 1 + (sy + 1), 2063640013) + this.activeHeightMaps[plane].getValue(sx + 1, 1 + sy + 1, -214753838)) / 4;
					y = (this.activeHeightMaps[plane].getValue(sx, sy, 384654315) + this.activeHeightMaps[plane].getValue(1 + sx, sy, -1164421656) + this.activeHeightMaps[plane].getValue(sx, 1 + sy, -913453785) + this.activeHeightMaps[plane].getValue(sx + 1, sy + 1, -1812175394)) / 4;
					depth = x - y;
					entity.attachTo(this.renderer, backTile.textureSet, 0, depth, 893842917 * this.blockSize, true, (byte)-11);
				}
			}

			if(sx < this.sizeX * 1366322087 && sy < this.sizeY * -1694562477) {
				ScriptFrame2 diagonalTile = this.tiles[plane][1 + sx][1 + sy];
				if(null != diagonalTile && diagonalTile.textureSet != null && diagonalTile.textureSet.isTall(1564635031)) {
					x = (this.activeHeightMaps[plane].getValue(1 + sx, 1 + sy, 42884129) + this.activeHeightMaps[plane].getValue(1 + (sx + 1), sy + 1, 1418457025) + this.activeHeightMaps[plane].getValue(1 + sx, 1 + (1 + sy), 526390540) + this.activeHeightMaps[plane].getValue(sx + 1 + 1, 1 + sy + 1, 1637676477)) / 4;
					y = (this.activeHeightMaps[plane].getValue(sx, sy, -1425174015) + this.activeHeightMaps[plane].getValue(1 + sx, sy, 233545451) + this.activeHeightMaps[plane].getValue(sx, 1 + sy, 165139531) + this.activeHeightMaps[plane].getValue(sx + 1, sy + 1, -613648095)) / 4;
					depth = x - y;
					entity.attachTo(this.renderer, diagonalTile.textureSet, 893842917 * this.blockSize, depth, 893842917 * this.blockSize, true, (byte)17);
				}
			}

			if(sx < 1366322087 * this.sizeX && sy > 0) {
				ScriptFrame2 forwardTile = this.tiles[plane][sx + 1][sy - 1];
				if(forwardTile != null && null != forwardTile.textureSet && forwardTile.textureSet.isTall(-1998369237)) {
					x = (this.activeHeightMaps[plane].getValue(sx + 1, sy - 1, -1660591425) + this.activeHeightMaps[plane].getValue(1 + (1 + sx), sy - 1, -529594429) + this.activeHeightMaps[plane].getValue(sx + 1, sy + 1 - 1, 1705180419) + this.activeHeightMaps[plane].getValue(sx + 1 + 1, 1 + sy - 1, -1918341234)) / 4;
					y = (this.activeHeightMaps[plane].getValue(sx, sy, 1469723619) + this.activeHeightMaps[plane].getValue(1 + sx, sy, 40570738) + this.activeHeightMaps[plane].getValue(sx, 1 + sy, -1636354400) + this.activeHeightMaps[plane].getValue(1 + sx, sy + 1, 969725526)) / 4;
					depth = x - y;
					// The negative z offset places the neighbour in the next column and previous
					// row one tile back.
					entity.attachTo(this.renderer, forwardTile.textureSet, 893842917 * this.blockSize, depth, -(this.blockSize * 893842917), true, (byte)-42);
				}
			}
		} catch(RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("rv.av(").append(')').toString());
		}
	}

	/**
	 * Same search and removal as findEntityAt, with runtime failures wrapped.
	 */
	public Element takeMatchingObject(int plane, int x, int y, EntityFilter filter, byte guard) {
		try {
			ScriptFrame2 tile = this.tiles[plane][x][y];
			if(tile == null) {
				return null;
			} else {
				ObjectNode2 node = tile.clipShape;

				while(null != node) {
					Element decor = node.payload;
					if((filter == null || filter.accepts(decor, -1458408678)) && decor.minX == x && y == decor.minY) {
						this.removeFromTiles(decor, false, 1605150602);
						return decor;
					}

					node = node.nextFree;
				}

				return null;
			}
		} catch(RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("rv.ah(").append(')').toString());
		}
	}

	/**
	 * Camera entry point of the same shape as computeVisibility. Here the five level arrays go to
	 * renderState before commit with the cycle value. layerFlag reaches each animated entry, and
	 * cycle, drawFlags and drawMode reach updateVisibility.
	 */
	public void drawScene(int plane, int cameraX, int cameraY, int cameraZ, byte[][][] tileSettings, int[] levelsA, int[] levelsB, int[] levelsC, int[] levelsD, int[] levelsE, int cycle, byte drawFlags, int firstGuard, int secondGuard, boolean layerFlag, boolean cullingEnabled, int drawMode, boolean commitState) {
		this.renderState.active = true;
		this.clipEnabled = cullingEnabled;
		this.centerX = (cameraX >> -1755287871 * this.tileShift) * -1332254623;
		this.centerY = (cameraZ >> this.tileShift * -1755287871) * 77185227;
		this.originPixelX = 384265553 * cameraX;
		this.maxVisibleY = cameraZ * -1265579287;
		this.cameraHeight = -104386591 * cameraY;
		this.clampX = this.centerX * -1226135947 - this.borderTiles * 2118690677;
		// clipOffsetX is set to 0 when the window starts inside the region, so an offset from an
		// earlier frame does not carry over.
		if(this.clampX * 2062848765 < 0) {
			this.clipOffsetX = -(this.clampX * 1153212079);
			this.clampX = 0;
		} else {
			this.clipOffsetX = 0;
		}

		this.clampY = 1189436481 * this.centerY - this.borderTiles * -1899559317;
		if(1484458019 * this.clampY < 0) {
			this.clipOffsetY = -(this.clampY * 154918931);
			this.clampY = 0;
		} else {
			this.clipOffsetY = 0;
		}

		this.anchorIndex = this.borderTiles * -1874049831 + -596185127 * this.centerX;
		if(1940788489 * this.anchorIndex > this.sizeX * 1366322087) {
			this.anchorIndex = this.sizeX * 1582356271;
		}

		this.clampMaxY = this.borderTiles * -1471679977 + -1043381435 * this.centerY;
		if(1096578567 * this.clampMaxY > -1694562477 * this.sizeY) {
			this.clampMaxY = this.sizeY * 1686614357;
		}

		boolean[][] savedTileVisible = this.blockedEdges;
		boolean[][] savedCornerVisible = this.clipMask;
		if(this.clipEnabled) {
			// Tests every corner around the camera against the renderer; a tile stays visible unless all four corners fail.
			for(int gx = 0; gx < this.borderTiles * -1697498975 + -1697498975 * this.borderTiles + 2; ++gx) {
				int previous = 0;
				int current = 0;

				for(int gy = 0; gy < -1697498975 * this.borderTiles + this.borderTiles * -1697498975 + 2; ++gy) {
					// columnBuffer lags two rows behind gy. Slots gy-1 and gy still hold the previous
					// column's values while this column writes gy-2.
					if(gy > 1) {
						this.columnBuffer[gy - 2] = previous;
					}

					previous = current;
					int tileX = this.centerX * 39402401 - this.borderTiles * -1697498975 + gx;
					int tileY = gy + (this.centerY * -2022136605 - this.borderTiles * -1697498975);
					if(tileX >= 0 && tileY >= 0 && tileX < 1366322087 * this.sizeX && tileY < -1694562477 * this.sizeY) {
						int worldX = tileX << this.tileShift * -1755287871;
						int worldZ = tileY << this.tileShift * -1755287871;
						// The margin 1000 << (shift - 7) widens the probe segment at both ends by
						// the same amount.
						int top = this.heightMaps[this.heightMaps.length - 1].getValue(tileX, tileY, 457287583) - (1000 << this.tileShift * -1755287871 - 7);
						int bottom = (null != this.altHeightMaps ? this.altHeightMaps[0].getValue(tileX, tileY, 967864676) + 893842917 * this.blockSize : this.heightMaps[0].getValue(tileX, tileY, -339897118) + this.blockSize * 893842917) + (1000 << this.tileShift * -1755287871 - 7);
						current = this.renderer.hashPixels(worldX, top, worldZ, worldX, bottom, worldZ);
						this.clipMask[gx][gy] = current == 0;
					} else {
						current = -1;
						this.clipMask[gx][gy] = false;
					}

					if(gx > 0 && gy > 0) {
						// A tile is visible unless all four of its corner results share a set bit. The
						// two corners from the previous column come from columnBuffer, the two from
						// this column from previous and current.
						int combined = this.columnBuffer[gy - 1] & this.columnBuffer[gy] & previous & current;
						this.blockedEdges[gx - 1][gy - 1] = combined == 0;
					}
				}

				this.columnBuffer[-1697498975 * this.borderTiles + -1697498975 * this.borderTiles] = previous;
				this.columnBuffer[this.borderTiles * -1697498975 + this.borderTiles * -1697498975 + 1] = current;
			}

			// With commitState false, renderState is switched off, so its arrays from an earlier
			// frame are not used for isBlocked answers.
			if(!commitState) {
				this.renderState.active = false;
			} else {
				this.renderState.levelsA = levelsA;
				this.renderState.levelsB = levelsB;
				this.renderState.levelsC = levelsC;
				this.renderState.levelsD = levelsD;
				this.renderState.levelsE = levelsE;
				this.renderState.commit(this.renderer, cycle);
			}
		} else {
			if(this.allVisible == null) {
				this.allVisible = new boolean[this.borderTiles * -1697498975 + -1697498975 * this.borderTiles + 2][this.borderTiles * -1697498975 + this.borderTiles * -1697498975 + 2];
			}

			for(int row = 0; row < this.allVisible.length; ++row) {
				for(int column = 0; column < this.allVisible[0].length; ++column) {
					this.allVisible[row][column] = true;
				}
			}

			this.clipMask = this.allVisible;
			this.blockedEdges = this.allVisible;
			this.clampX = 0;
			this.clampY = 0;
			this.anchorIndex = this.sizeX * 1582356271;
			this.clampMaxY = 1686614357 * this.sizeY;
			this.renderState.active = false;
		}

		WidgetDefinition.updateAll(this, this.renderer, (byte)-1);
		// Each pending sprite is removed before it goes back to the pool. While the unique flag is
		// set, the sprites stay queued.
		if(!this.eventBus.unique) {
			Iterator iterator = this.eventBus.entries.iterator();

			while(iterator.hasNext()) {
				Sprite task = (Sprite)iterator.next();
				iterator.remove();
				ConfigDefinition4.returnToPool(task, 1516802970);
			}
		}

		if(this.animated) {
			for(int index = 0; index < this.animCount * -977436541; ++index) {
				this.animators[index].writeSample(plane, layerFlag, -884079253);
			}
		}

		if(this.alternatePlanes != null) {
			this.selectPlane(true, (short)-6348);
			this.renderer.addCallback(-1, new ItemKey(1583160, 40, 127, 63, 0, 0, 0));
			this.updateVisibility(true, tileSettings, cycle, drawFlags, drawMode);
			this.renderer.resetTransform();
			this.selectPlane(false, (short)23189);
		}

		this.updateVisibility(false, tileSettings, cycle, drawFlags, drawMode);
		if(!this.clipEnabled) {
			this.blockedEdges = savedTileVisible;
			this.clipMask = savedCornerVisible;
		}

	}

	/**
	 * Like findEntityAt, but the object stays in place. The edge-mask passes call it with a null
	 * filter to read whatever is anchored on a tile.
	 */
	public Element findMatchingObject(int plane, int x, int y, EntityFilter filter, int guard) {
		try {
			ScriptFrame2 tile = this.tiles[plane][x][y];
			if(null == tile) {
				return null;
			}

			for(ObjectNode2 node = tile.clipShape; null != node; node = node.nextFree) {
				Element decor = node.payload;
				if((filter == null || filter.accepts(decor, -1458408678)) && decor.minX == x && y == decor.minY) {
					return decor;
				}
			}

			return null;
		} catch(RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("rv.ad(").append(')').toString());
		}
	}

	/**
	 * Same as takeWallItem, without the exception wrapping.
	 */
	public Decal removeWallItem(int plane, int x, int y) {
		ScriptFrame2 tile = this.tiles[plane][x][y];
		if(null != tile) {
			this.unlinkFromLists(tile.spriteSheet, (byte)-16);
			if(null != tile.spriteSheet) {
				Decal wall = tile.spriteSheet;
				tile.spriteSheet = null;
				return wall;
			}
		}

		return null;
	}

	// Quicksort on flags, highest first; the (k & 1) term alternates the tie-break.
	void sortByPriorityDesc(SceneNodeBase[] entities, int from, int to) {
		if(from < to) {
			int i = from;
			// The middle element is the pivot. It is parked at the last slot during the partition,
			// then swapped into place at i, the first slot not taken by a key that moved to the
			// front.
			SceneNodeBase pivot = entities[(to + from) / 2];
			entities[(to + from) / 2] = entities[to];
			entities[to] = pivot;
			// Items above the pivot key move to the front. On odd indices the -1 also moves equal
			// keys there, which spreads runs of equal keys across both sides (as sortByPriority).
			int key = -1100927627 * pivot.flags;
			for(int k = from; k < to; k++) {
				// Example: with a pivot key of 10, an even k moves keys above 10, and an odd k
				// moves keys of 10 and above.
				if(-1100927627 * entities[k].flags > key - (k & 1)) {
					SceneNodeBase swap = entities[k];
					entities[k] = entities[i];
					entities[i++] = swap;
				}
			}
			entities[to] = entities[i];
			entities[i] = pivot;
			sortByPriorityDesc(entities, from, i - 1);
			sortByPriorityDesc(entities, i + 1, to);
		}
	}

	// Quicksort on flags, lowest first; the (k & 1) term alternates the tie-break.
	void sortByPriority(SceneNodeBase[] entities, int from, int to) {
		if(from < to) {
			int i = from;
			SceneNodeBase pivot = entities[(to + from) / 2];
			entities[(to + from) / 2] = entities[to];
			entities[to] = pivot;
			int key = pivot.flags * -1100927627;
			for(int k = from; k < to; k++) {
				// Example: with a pivot key of 10, an even k moves keys below 10 to the front, and
				// an odd k also moves keys equal to 10.
				if(-1100927627 * entities[k].flags < key + (k & 1)) {
					SceneNodeBase swap = entities[k];
					entities[k] = entities[i];
					entities[i++] = swap;
				}
			}
			entities[to] = entities[i];
			entities[i] = pivot;
			sortByPriority(entities, from, i - 1);
			sortByPriority(entities, i + 1, to);
		}
	}

	/**
	 * Resets the output of every SoundTone filed under key to the given values. Nothing happens
	 * for a key that was never registered.
	 */
	public void markDirtyAt(int key, int x, int y) {
		List list = (List) this.cachedPaths.get(key);
		if (null == list) {
			return;
		} else {
			for (SoundTone span : (List<SoundTone>) list) {
				span.output.reset(x, y, (byte) 1);
			}
			return;
		}
	}

	/**
	 * Returns tileColors at column x and row y without the top byte, or 0 without buffers.
	 * getFlags(x, y, guard) reads flagMap instead.
	 */
	public int getFlags(int x, int y) {
		return this.tileColors != null ? this.tileColors[x][y] & 0xffffff : 0;
	}

	/**
	 * For each plane from from up to to - 1 that has a grid, and for each tile whose mapTo yields
	 * a shape, projects that shape onto every lower plane with drawFlatShaded. The previous mapTo
	 * result is handed back in on each call.
	 */
	void computeSlopeShading(int from, int to) {
		AbstractBaseCodec frame = null;
		for (int i = from; i < to; i++) {
			SampledGrid grid = this.heightMaps[i];
			if (null != grid) {
				for (int tz = 0; tz < this.sizeY * -1694562477; tz++) {
					for (int tx = 0; tx < 1366322087 * this.sizeX; tx++) {
						frame = grid.mapTo(tx, tz, frame);
						if (null != frame) {
							int px = tx << -1755287871 * this.tileShift;
							int pz = tz << -1755287871 * this.tileShift;
							for (int extraLevel = i - 1; extraLevel >= 0; extraLevel--) {
								SampledGrid subGrid = this.heightMaps[extraLevel];
								if (null != subGrid) {
									// average height difference over the four tile corners
									int slopeAngle = ((grid.getValue(tx, tz, -1849736415) - subGrid
											.getValue(tx, tz, 1299125609))
											+ (grid.getValue(tx + 1, tz, 1832430770) - subGrid
													.getValue(tx + 1, tz, -199140271))
											+ (grid.getValue(tx + 1, tz + 1, 769146987) - subGrid
													.getValue(tx + 1, tz + 1,
															-1970913639))
											+ (grid.getValue(tx, tz + 1, 1515469171) - subGrid
													.getValue(tx, tz + 1, 338276903))) / 4;
									// The height is the mean of the four corner differences
									// between the two planes. Example: differences of 40, 44, 36
									// and 40 give 40.
									subGrid.drawFlatShaded(frame, px, slopeAngle, pz, 0,
											false);
								}
							}
						}
					}
				}
			}
		}

	}

	/**
	 * Does nothing while the alternate set is selected. Otherwise it samples plane topLevel at the
	 * point. For each plane up to topLevel that the mask allows (all of them when mask is null),
	 * it blends the canvas into that plane's grid at its height below topLevel.
	 */
	public void drawLayers(AbstractBaseCodec canvas, int topLevel, int x, int y, boolean[] mask, short dummy) {
		try {
			if(SceneRegion.this.activeHeightMaps != SceneRegion.this.altHeightMaps) {
				int baseY = SceneRegion.this.heightMaps[topLevel].sampleInterpolated(x, y, -1993627615);

				for(int level = 0; level <= topLevel; ++level) {
					if(mask == null || mask[level]) {
						SampledGrid heightMap = SceneRegion.this.heightMaps[level];
						if(null != heightMap) {
							heightMap.drawBlended(canvas, x, baseY - heightMap.sampleInterpolated(x, y, -1588262480), y, 0, false);
						}
					}
				}
			}

		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "rv.ao(" + ')');
		}
	}

	/**
	 * Same projection as computeSlopeShading, with runtime failures wrapped.
	 */
	void computeShadingRange(int from, int to, int dummy) {
		try {
			AbstractBaseCodec frame = null;

			for(int i1 = from; i1 < to; ++i1) {
				SampledGrid grid = SceneRegion.this.heightMaps[i1];
				if(null != grid) {
					for(int tz = 0; tz < SceneRegion.this.sizeY * -1694562477; ++tz) {
						for(int tx = 0; tx < 1366322087 * SceneRegion.this.sizeX; ++tx) {
							frame = grid.mapTo(tx, tz, frame);
							if(null != frame) {
								int px = tx << -1755287871 * SceneRegion.this.tileShift;
								int pz = tz << -1755287871 * SceneRegion.this.tileShift;

								for(int extraLevel = i1 - 1; extraLevel >= 0; --extraLevel) {
									SampledGrid subGrid = SceneRegion.this.heightMaps[extraLevel];
									if(null != subGrid) {
										int slopeAngle = (grid.getValue(tx, tz, -546381001) - subGrid.getValue(tx, tz, 353969625) + (grid.getValue(tx + 1, tz, -2123999654) - subGrid.getValue(tx + 1, tz, -1522510677)) + (grid.getValue(tx + 1, tz + 1, -387710238) - subGrid.getValue(tx + 1, tz + 1, -1107438904)) + (grid.getValue(tx, tz + 1, -157876691) - subGrid.getValue(tx, tz + 1, 197466163))) / 4;
										subGrid.drawFlatShaded(frame, px, slopeAngle, pz, 0, false);
									}
								}
							}
						}
					}
				}
			}

		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "rv.ac(" + ')');
		}
	}

	/**
	 * Shades planes 1 and up of the selected count; plane 0 has nothing below it.
	 */
	public void computeShadingAll(int dummy) {
		try {
			this.computeShadingRange(1, 760375831 * SceneRegion.this.planeCount, 1315107809);
		} catch(RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "rv.bt(" + ')');
		}
	}

	/**
	 * Same registration as registerChunk, with runtime failures wrapped.
	 */
	public void registerSpan(SoundTone span, int spanWidth) {
		try {
			if(animCount * -977436541 >= 65239) {
				return;
			} else {
				Bounds bounds = span.output;
				this.animators[animCount * -977436541] = span;
				this.pendingFlags[animCount * -977436541] = false;
				this.animCount -= 711537109;
				int firstPlane = -791101981 * span.flags;
				if(span.noiseEnabled) {
					firstPlane = 0;
				}

				int maxPlane = -791101981 * span.flags;
				if(span.invertSample) {
					maxPlane = 760375831 * SceneRegion.this.planeCount - 1;
				}

				for(int level = firstPlane; level <= maxPlane; ++level) {
					int rowIndex = 0;
					int startZ = bounds.getY(-109352874) - bounds.getLimitB(1100031509) + -201583483 * this.tileOffset >> -1755287871 * this.tileShift;
					if(startZ < 0) {
						rowIndex -= startZ;
						startZ = 0;
					}

					int endZ = bounds.getY(1512028509) + bounds.getLimitB(1128407548) - -201583483 * this.tileOffset >> -1755287871 * this.tileShift;
					if(endZ >= this.sizeY * -1694562477) {
						endZ = -1694562477 * this.sizeY - 1;
					}

					for(int tz = startZ; tz <= endZ; ++tz) {
						short packed = span.envelopePoints[rowIndex++];
						int startX = (bounds.getLevel((byte) -11) - bounds.getLimitB(295683151) + -201583483 * this.tileOffset >> -1755287871 * this.tileShift) + (packed >>> 8);
						int endX = startX + (packed & 255) - 1;
						if(startX < 0) {
							startX = 0;
						}

						if(endX >= 1366322087 * this.sizeX) {
							endX = 1366322087 * this.sizeX - 1;
						}

						for(int tx = startX; tx <= endX; ++tx) {
							// each cell holds up to four 16-bit span ids; store in the first free slot
							long cell = this.occupancy[level][tx][tz];
							if((cell & '\uffff') == 0L) {
								this.occupancy[level][tx][tz] |= (long) (-977436541 * this.animCount);
							} else if((cell & 0xffff0000L) == 0L) {
								this.occupancy[level][tx][tz] |= (long) (-977436541 * this.animCount) << 16;
							} else if(0L == (cell & 281470681743360L)) {
								this.occupancy[level][tx][tz] |= (long) (-977436541 * this.animCount) << 32;
							} else if(0L == (cell & -281474976710656L)) {
								this.occupancy[level][tx][tz] |= (long) (-977436541 * this.animCount) << 48;
							}
						}
					}
				}

				if(-1 != span.duration * 2105497) {
					List spanList = (List) this.cachedPaths.get(span.duration * 2105497);
					if(spanList == null) {
						spanList = new ArrayList();
						this.cachedPaths.put(2105497 * span.duration, spanList);
					}

					((List) spanList).add(span);
					Bounds stored = (Bounds) this.chunkInfoMap.get(span.duration * 2105497);
					if(stored != null) {
						span.output.setCurrentAlt(stored.getCurrent(-1106999537), (byte) -83);
						span.output.reset(stored.getTarget(1257842212), stored.getRemaining((short) -19805), (byte) 1);
					}
				}

			}
		} catch(RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "rv.bc(" + ')');
		}
	}

	/**
	 * For each registered entry not yet marked in pendingFlags, builds a square mask with one int
	 * per tile around the output's position. Plain tiles get 1; tiles holding a shaped object can
	 * get 2 to 5 by which side of the span continues. The entry is then marked done, and with
	 * debugFlag the mask is copied into its plane's grid.
	 */
	public void buildEdgeMasks(int dummy) {
		try {
			for (int i = 0; i < -977436541 * this.animCount; i++) {
				if (this.pendingFlags[i]) {
					continue;
				}

				SoundTone bounds = this.animators[i];
				Bounds area = bounds.output;
				int plane = -791101981 * bounds.flags;
				// radius is the limit minus half a tile, and the mask side is one more than twice
				// that radius in tiles. Example: with a tile shift of 9, a radius of 1280 gives
				// 2560 >> 9 = 5, so the side is 6 and the mask holds 36 entries.
				int radius = area.getLimitB(1000075802) - this.tileOffset * -201583483;
				int gridSize = 1 + (2 * radius >> -1755287871 * this.tileShift);
				int rowIndex = 0;
				int[] masks = new int[gridSize * gridSize];
				int originX = area.getLevel((byte) -78) - radius >> -1755287871 * this.tileShift;
				int minY = area.getY(-355102169) - radius >> -1755287871 * this.tileShift;
				int startY = area.getY(-519895114) + radius >> -1755287871 * this.tileShift;
				// Rows before row 0 are skipped by starting rowIndex past them, which keeps
				// envelopePoints and the mask rows aligned.
				if (minY < 0) {
					rowIndex -= minY;
					minY = 0;
				}

				if (startY >= this.sizeY * -1694562477) {
					startY = -1694562477 * this.sizeY - 1;
				}

				// The loop variable endY walks the rows from minY to startY.
				for (int endY = minY; endY <= startY; ++endY) {
					short row = bounds.envelopePoints[rowIndex];
					// The mask offset starts at this row's span within the square. When the span
					// begins left of column 0, it moves past the clipped tiles so that entries
					// stay at their square positions.
					int rowOffset = rowIndex * gridSize + (row >>> 8);
					int minX = originX + (row >>> 8);
					int maxX = minX + (row & 255) - 1;
					if (minX < 0) {
						rowOffset -= minX;
						minX = 0;
					}

					if (maxX >= this.sizeX * 1366322087) {
						maxX = this.sizeX * 1366322087 - 1;
					}

					for (int x = minX; x <= maxX; ++x) {
						int maskValue = 1;

						// Only an object anchored on this exact tile counts; with a null filter,
						// findMatchingObject returns the first such object in the chain.
						Element obstruction = this.findMatchingObject(plane, x, endY, null, 1854781438);
						if (obstruction == null || obstruction.shapeType == 0) {
							masks[rowOffset++] = maskValue;
							continue;
						}

						if (1 == obstruction.shapeType) {
							// A side counts as inside when this row's span has a tile there.
							// Failing that, the neighbour row's span must hold x strictly inside
							// it. Shape type 1 checks the next row for the left side and the
							// previous row for the right side, and other shapes swap the two.
							boolean hasLeft = x - 1 >= minX;
							boolean hasRight = x + 1 <= maxX;
							int triIdx;
							if (!hasLeft && endY + 1 <= startY) {
								triIdx = bounds.envelopePoints[rowIndex + 1];
								int triXMin = originX + (triIdx >>> 8);
								hasLeft = x > triXMin && x < triXMin + (triIdx & 255);
							}

							if (!hasRight && endY - 1 >= minY) {
								triIdx = bounds.envelopePoints[rowIndex - 1];
								int triXMin = originX + (triIdx >>> 8);
								hasRight = x > triXMin && x < triXMin + (triIdx & 255);
							}

							// With only one side inside, shape type 1 gives 4 for left and 2 for
							// right; both sides or neither leave 1.
							if (hasLeft && !hasRight) {
								maskValue = 4;
							} else if (hasRight && !hasLeft) {
								maskValue = 2;
							}
						} else {
							boolean hasLeft = x - 1 >= minX;
							boolean hasRight = x + 1 <= maxX;
							int triIdx;
							if (!hasLeft && endY - 1 >= minY) {
								triIdx = bounds.envelopePoints[rowIndex - 1];
								int triXMin = originX + (triIdx >>> 8);
								hasLeft = x > triXMin && x < triXMin + (triIdx & 255);
							}

							if (!hasRight && endY + 1 <= startY) {
								triIdx = bounds.envelopePoints[rowIndex + 1];
								int triXMin = originX + (triIdx >>> 8);
								hasRight = x > triXMin && x < triXMin + (triIdx & 255);
							}

							// For other shapes, the one-sided cases give 3 for left and 5 for
							// right.
							if (hasLeft && !hasRight) {
								maskValue = 3;
							} else if (hasRight && !hasLeft) {
								maskValue = 5;
							}
						}

						masks[rowOffset++] = maskValue;
					}

					++rowIndex;
				}

				// The entry is marked done before the copy, so it is not rebuilt even when
				// debugFlag is off and the mask is dropped.
				this.pendingFlags[i] = true;
				if (debugFlag) {
					this.activeHeightMaps[plane].copyInto(area, masks);
				}
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "rv.bd(" + ')');
		}
	}

	/**
	 * Same mask pass as buildEdgeMasks, without the exception wrapping.
	 */
	public void buildEdgeMasksUnchecked() {
		for (int i = 0; i < -977436541 * this.animCount; i++) {
			if (this.pendingFlags[i]) {
				continue;
			}

			SoundTone bounds = this.animators[i];
			Bounds area = bounds.output;
			int plane = -791101981 * bounds.flags;
			int radius = area.getLimitB(-113562890) - this.tileOffset * -201583483;
			int gridSize = 1 + (2 * radius >> -1755287871 * this.tileShift);
			int rowIndex = 0;
			int[] masks = new int[gridSize * gridSize];
			int originX = area.getLevel((byte) -52) - radius >> -1755287871 * this.tileShift;
			int minY = area.getY(-645472302) - radius >> -1755287871 * this.tileShift;
			int startY = area.getY(-750366418) + radius >> -1755287871 * this.tileShift;
			if (minY < 0) {
				rowIndex -= minY;
				minY = 0;
			}

			if (startY >= this.sizeY * -1694562477) {
				startY = -1694562477 * this.sizeY - 1;
			}

			for (int endY = minY; endY <= startY; endY++) {
				short row = bounds.envelopePoints[rowIndex];
				int rowOffset = rowIndex * gridSize + (row >>> 8);
				int minX = originX + (row >>> 8);
				int maxX = minX + (row & 255) - 1;
				if (minX < 0) {
					rowOffset -= minX;
					minX = 0;
				}

				if (maxX >= this.sizeX * 1366322087) {
					maxX = this.sizeX * 1366322087 - 1;
				}

				for (int x = minX; x <= maxX; x++) {
					int maskValue = 1;

					Element obstruction = this.findMatchingObject(plane, x, endY, null, 2107955998);
					if (obstruction == null || obstruction.shapeType == 0) {
						masks[rowOffset++] = maskValue;
						continue;
					}

					if (1 == obstruction.shapeType) {
						boolean hasLeft = x - 1 >= minX;
						boolean hasRight = x + 1 <= maxX;
						int triIdx;
						if (!hasLeft && endY + 1 <= startY) {
							triIdx = bounds.envelopePoints[rowIndex + 1];
							int triXMin = originX + (triIdx >>> 8);
							hasLeft = x > triXMin && x < triXMin + (triIdx & 255);
						}

						if (!hasRight && endY - 1 >= minY) {
							triIdx = bounds.envelopePoints[rowIndex - 1];
							int triXMin = originX + (triIdx >>> 8);
							hasRight = x > triXMin && x < triXMin + (triIdx & 255);
						}

						if (hasLeft && !hasRight) {
							maskValue = 4;
						} else if (hasRight && !hasLeft) {
							maskValue = 2;
						}
					} else {
						boolean hasLeft = x - 1 >= minX;
						boolean hasRight = x + 1 <= maxX;
						int triIdx;
						if (!hasLeft && endY - 1 >= minY) {
							triIdx = bounds.envelopePoints[rowIndex - 1];
							int triXMin = originX + (triIdx >>> 8);
							hasLeft = x > triXMin && x < triXMin + (triIdx & 255);
						}

						if (!hasRight && endY + 1 <= startY) {
							triIdx = bounds.envelopePoints[rowIndex + 1];
							int triXMin = originX + (triIdx >>> 8);
							hasRight = x > triXMin && x < triXMin + (triIdx & 255);
						}

						if (hasLeft && !hasRight) {
							maskValue = 3;
						} else if (hasRight && !hasLeft) {
							maskValue = 5;
						}
					}

					masks[rowOffset++] = maskValue;
				}

				++rowIndex;
			}

			this.pendingFlags[i] = true;
			if (debugFlag) {
				this.activeHeightMaps[plane].copyInto(area, masks);
			}
		}
	}

	/**
	 * Same as markDirtyAt, with runtime failures wrapped.
	 */
	public void markDirtyRegion(int key, int x, int y, int value) {
		try {
			List list = (List) this.cachedPaths.get(key);
			if (null == list) {
				return;
			} else {
				for (SoundTone span : (List<SoundTone>) list) {
					span.output.reset(x, y, (byte) 1);
				}

			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "rv.bx(" + ')');
		}
	}

	/**
	 * Rebuilds chunkInfoMap from cachedPaths, storing for each key the output of the first entry
	 * filed under it. A list is created only to add an entry to it, so get(0) finds one. The live
	 * field is returned, not a copy.
	 */
	public HashMap getFirstGroupMap(int dummy) {
		try {
			this.chunkInfoMap.clear();
			Set cleared = this.cachedPaths.entrySet();
			Iterator it = cleared.iterator();

			while (it.hasNext()) {
				Map.Entry entry = (Map.Entry) it.next();
				this.chunkInfoMap.put(entry.getKey(), ((SoundTone) ((List) entry.getValue()).get(0)).output);
			}

			return this.chunkInfoMap;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "rv.ba(" + ')');
		}
	}

	/**
	 * Builds one set's draw order for a frame. It refreshes each listed node's depth key and drops
	 * nodes whose key reads -1 or that canEntityMove rejects. The rest go into opaque or
	 * transparent queues. The opaque queue is sorted ascending and handled, every plane's grid is
	 * marked, then the transparent queue is sorted descending and handled.
	 */
	void updateVisibility(boolean skipRoofs, byte[][][] blocked, int upperLevel, byte flags, int rebuildFlags) {
		// The list slot: 1 for the alternate pass and 0 for the base pass.
		int level = skipRoofs ? 1 : 0;
		this.frontCount = 0;
		this.backCount = 0;
		this.ageTicks -= 95466939;
		// Bit 2 of rebuildFlags skips the frontList walk and the plane marking; bit 1 skips the
		// other lists and entityList.
		if ((rebuildFlags & 2) == 0) {
			for (SceneNodeBase node = this.frontList[level]; node != null; node = node.linked) {
				this.updateAnimableHeight(node, (short) -15634);
				// updateAnimableHeight runs first, so the -1 test and the later sort see this
				// frame's key.
				if (node.flags * -1100927627 != -1 && !this.canEntityMove(node, skipRoofs, blocked, upperLevel, flags)) {
					// The counter advances before the write, so the slot written is the one just
					// below the new count.
					this.floorEntities[(this.frontCount += 1621673309) * 623359733 - 1] = node;
				}
			}
		}

		if ((rebuildFlags & 1) == 0) {
			SceneNodeBase node;
			for (node = this.activeList[level]; node != null; node = node.linked) {
				this.updateAnimableHeight(node, (short) 4594);
				if (-1 != node.flags * -1100927627
						&& !this.canEntityMove(node, skipRoofs, blocked, upperLevel, flags)) {
					this.deferredQueue[(this.backCount += 1687818415) * 28001871 - 1] = node;
				}
			}

			for (node = this.backList[level]; null != node; node = node.linked) {
				this.updateAnimableHeight(node, (short) 17078);
				if (-1100927627 * node.flags != -1
						&& !this.canEntityMove(node, skipRoofs, blocked, upperLevel, flags)) {
					// backList nodes are split at draw time by isTransparent, so the answer given
					// then is the one that counts.
					if (node.isTransparent((byte) 2)) {
						this.deferredQueue[(this.backCount += 1687818415) * 28001871 - 1] = node;
					} else {
						this.floorEntities[(this.frontCount += 1621673309) * 623359733 - 1] = node;
					}
				}
			}

			// Dynamic objects are queued only in the base pass.
			if (!skipRoofs) {
				for (int index = 0; index < 695279063 * this.entryCount; index++) {
					this.updateAnimableHeight(this.entityList[index], (short) -4779);
					if (-1 != -1100927627 * this.entityList[index].flags
							&& !this.canEntityMove(this.entityList[index], skipRoofs, blocked, upperLevel, flags)) {
						if (this.entityList[index].isTransparent((byte) 2)) {
							this.deferredQueue[(this.backCount += 1687818415) * 28001871 - 1] = this.entityList[index];
						} else {
							this.floorEntities[(this.frontCount += 1621673309) * 623359733 - 1] = this.entityList[index];
						}
					}
				}
			}
		}

		// Opaque nodes go to updateEntity in ascending key order, before any plane is marked.
		if (this.frontCount * 623359733 > 0) {
			this.sortByPriority(this.floorEntities, 0, this.frontCount * 623359733 - 1);
			for (int i = 0; i < this.frontCount * 623359733; i++) {
				this.updateEntity(this.floorEntities[i], this.layerArray);
			}
		}

		// The gradients are reset with a count of 0 once the opaque nodes are done and before the
		// planes are marked.
		if (this.animated) {
			this.renderer.setGradientsAlt(0, null);
		}

		if ((rebuildFlags & 2) == 0) {
			for (int i = 0; i < 760375831 * this.planeCount; i++) {
				// When a blocked map is given, planes from upperLevel up are tested against the
				// tiles stacked below each window tile. Lower planes are tested only against
				// blockedEdges and renderState.
				if (i >= upperLevel && null != blocked) {
					// clipW and clipH trim the mask where the window passes the far edge of the
					// region. Example: a window start of 90, a mask width of 51 and 128 columns
					// give 51 - (90 + 51 - 128) = 38.
					int clipW = this.blockedEdges.length;
					if (2062848765 * this.clampX + this.blockedEdges.length > this.sizeX * 1366322087) {
						clipW -= 2062848765 * this.clampX + this.blockedEdges.length - 1366322087 * this.sizeX;
					}

					int clipH = this.blockedEdges[0].length;
					if (this.clampY * 1484458019 + this.blockedEdges[0].length > -1694562477 * this.sizeY) {
						clipH -= this.blockedEdges[0].length + 1484458019 * this.clampY - -1694562477 * this.sizeY;
					}

					// clipMask is shared by every plane and rewritten before each markRegion
					// call. When clipping is off it is passed on unchanged.
					boolean[][] slice = this.clipMask;
					if (this.clipEnabled) {
						// The loops start at the clip offsets, so mask entries for columns and
						// rows before 0 keep the false that the probe wrote for out-of-range
						// corners.
						int clipX0 = this.clipOffsetX * -1087704045;

						while (clipX0 < clipW) {
							// z and, below, x are the tile column and row of mask entry (clipX0,
							// clipZ0).
							int z = clipX0 + this.clampX * 2062848765 - this.clipOffsetX * -1087704045;

							for (int clipZ0 = this.clipOffsetY * 1827133873; clipZ0 < clipH; clipZ0++) {
								slice[clipX0][clipZ0] = false;
								if (this.blockedEdges[clipX0][clipZ0]) {
									int x = clipZ0 + this.clampY * 1484458019 - this.clipOffsetY * 1827133873;
									// the topmost tile drawn on this plane decides visibility
									for (int below = i; below >= 0; below--) {
										// Walking down from plane i, the first tile whose opacity
										// equals i decides. The entry is hidden when that plane is
										// at or above upperLevel and its blocked byte equals
										// flags, or when renderState blocks it; otherwise it is
										// shown. With no such tile the entry stays false.
										if (this.tiles[below][z][x] != null && i == this.tiles[below][z][x].opacity) {
											if (below >= upperLevel && blocked[below][z][x] == flags
													|| this.renderState.isBlocked(i, z, x)) {
												slice[clipX0][clipZ0] = false;
												break;
											}
											slice[clipX0][clipZ0] = true;
											break;
										}
									}
								}
							}

							clipX0++;
						}
					}

					// markRegion receives the camera tile, the radius and the rewritten mask. Its
					// boolean is false in this branch and true in the lower-plane branch.
					this.activeHeightMaps[i].markRegion(39402401 * this.centerX, -2022136605 * this.centerY, -1697498975 * this.borderTiles,
							this.clipMask, false, rebuildFlags);
				} else {
					int clipW = this.blockedEdges.length;
					if (2062848765 * this.clampX + this.blockedEdges.length > 1366322087 * this.sizeX) {
						clipW -= 2062848765 * this.clampX + this.blockedEdges.length - this.sizeX * 1366322087;
					}

					int clipH = this.blockedEdges[0].length;
					if (this.blockedEdges[0].length + this.clampY * 1484458019 > this.sizeY * -1694562477) {
						clipH -= this.clampY * 1484458019 + this.blockedEdges[0].length - this.sizeY * -1694562477;
					}

					boolean[][] slice = this.clipMask;
					if (this.clipEnabled) {
						int clipX0 = this.clipOffsetX * -1087704045;

						while (clipX0 < clipW) {
							int z = clipX0 + 2062848765 * this.clampX - this.clipOffsetX * -1087704045;

							for (int clipZ0 = this.clipOffsetY * 1827133873; clipZ0 < clipH; clipZ0++) {
								// Lower planes: an entry is visible when the tile passed the
								// corner test and renderState does not block it.
								if (this.blockedEdges[clipX0][clipZ0] && !this.renderState.isBlocked(i, z,
										this.clampY * 1484458019 + clipZ0 - this.clipOffsetY * 1827133873)) {
									slice[clipX0][clipZ0] = true;
								} else {
									slice[clipX0][clipZ0] = false;
								}
							}

							clipX0++;
						}
					}

					this.activeHeightMaps[i].markRegion(this.centerX * 39402401, this.centerY * -2022136605, this.borderTiles * -1697498975,
							this.clipMask, true, rebuildFlags);
				}
			}
		}

		// Transparent nodes go last, in descending key order, after every plane has been marked.
		if (this.backCount * 28001871 > 0) {
			this.sortByPriorityDesc(this.deferredQueue, 0, this.backCount * 28001871 - 1);

			for (int i = 0; i < this.backCount * 28001871; i++) {
				this.updateEntity(this.deferredQueue[i], this.layerArray);
			}

		}
	}

	public void onSceneStartA(int value) {
	}

	public void onSceneStartB(int value) {
	}

	public void onSceneStartC(int value) {
	}

	/**
	 * Reads overlayIds at column x and row y as 0 to 65535, or 0 without buffers.
	 */
	public int getTileHeight(int x, int y) {
		if (this.overlayIds != null) {
			return this.overlayIds[x][y] & '\uffff';
		} else {
			return 0;
		}
	}

	/**
	 * Same read as getTileHeight.
	 */
	public int getTileHeightRaw(int x, int y) {
		if (this.overlayIds != null) {
			return this.overlayIds[x][y] & '\uffff';
		} else {
			return 0;
		}
	}

	/**
	 * Reads tileRotations at column x and row y as 0 to 255, or 0 without buffers.
	 */
	public int getRotationRaw(int x, int y) {
		return this.tileRotations != null ? this.tileRotations[x][y] & 255 : 0;
	}

	/**
	 * Same read as getRotationRaw.
	 */
	public int getRotationSafe(int x, int y) {
		return this.tileRotations != null ? this.tileRotations[x][y] & 255 : 0;
	}

	/**
	 * Reads tileShapes at column x and row y as 0 to 255, or 0 without buffers.
	 */
	public int getShapeLevelAt(int x, int y) {
		return this.tileShapes != null ? this.tileShapes[x][y] & 255 : 0;
	}

	/**
	 * Same read as getShapeLevelAt.
	 */
	public int getUnderlayAt(int x, int y) {
		return this.tileShapes != null ? this.tileShapes[x][y] & 255 : 0;
	}

	/**
	 * Same read as getShapeLevelAt, with runtime failures wrapped; updateEntity stores the result
	 * into the marker's tileZ.
	 */
	public int getShapeAt(int x, int y, int extra) {
		try {
			return this.tileShapes != null ? this.tileShapes[x][y] & 255 : 0;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "rv.j(" + ')');
		}
	}

	/**
	 * Same read as getRotationRaw.
	 */
	public int getRotationAt(int x, int y) {
		return this.tileRotations != null ? this.tileRotations[x][y] & 255 : 0;
	}

	/**
	 * Reads flagMap at column x and row y as 0 to 255, or 0 without buffers.
	 */
	public int getBrightnessAt(int x, int y) {
		return this.flagMap != null ? this.flagMap[x][y] & 255 : 0;
	}

	/**
	 * Same read as getShapeLevelAt.
	 */
	public int getOpacityAt(int x, int y) {
		return this.tileShapes != null ? this.tileShapes[x][y] & 255 : 0;
	}

	/**
	 * Moves the tile column at (x, y) down one plane: planes 1 to 3 shift into 0 to 2, and plane 3
	 * is cleared. The old plane-0 tile hangs off the new plane-0 tile as parentFrame. The selected
	 * set needs at least four planes.
	 */
	public void dropTileStack(int x, int y) {
		ScriptFrame2 bottom = this.tiles[0][x][y];

		for (int plane = 0; plane < 3; ++plane) {
			ScriptFrame2 tile = this.tiles[plane][x][y] = this.tiles[plane + 1][x][y];
			if (tile != null) {
				for (ObjectNode2 node = tile.clipShape; node != null; node = node.nextFree) {
					Element object = node.payload;
					// Only objects whose footprint starts on this tile have their plane lowered
					// here.
					if (object.minX == x && y == object.minY) {
						--object.plane;
					}
				}

				if (null != tile.textureSet) {
					// Each attached wall, decor or model entity has its plane lowered by one as
					// its tile moves down a plane, in step with the anchored objects above.
					--tile.textureSet.plane;
				}

				if (null != tile.spriteCache) {
					--tile.spriteCache.plane;
				}

				if (null != tile.spriteSheet) {
					--tile.spriteSheet.plane;
				}

				if (tile.colourTable != null) {
					--tile.colourTable.plane;
				}

				if (null != tile.paletteTable) {
					--tile.paletteTable.plane;
				}
			}
		}

		// When nothing moved into plane 0, an empty tile with opacity 1 is created there so that
		// parentFrame has a holder.
		if (null == this.tiles[0][x][y]) {
			this.tiles[0][x][y] = new ScriptFrame2(0);
			this.tiles[0][x][y].opacity = 1;
		}

		// Later calls to getOrCreateTile and fillTileColumn see this parentFrame and treat the
		// column as bridged: new tiles get a raised opacity, and a missing top-plane tile is not
		// created.
		this.tiles[0][x][y].parentFrame = bottom;
		this.tiles[3][x][y] = null;
	}

	/**
	 * Same move as dropTileStack.
	 */
	public void dropTileStackCopy(int x, int y) {
		ScriptFrame2 bottom = this.tiles[0][x][y];

		for (int plane = 0; plane < 3; ++plane) {
			ScriptFrame2 tile = this.tiles[plane][x][y] = this.tiles[plane + 1][x][y];
			if (tile != null) {
				for (ObjectNode2 node = tile.clipShape; node != null; node = node.nextFree) {
					Element object = node.payload;
					if (object.minX == x && y == object.minY) {
						--object.plane;
					}
				}

				if (null != tile.textureSet) {
					--tile.textureSet.plane;
				}

				if (null != tile.spriteCache) {
					--tile.spriteCache.plane;
				}

				if (null != tile.spriteSheet) {
					--tile.spriteSheet.plane;
				}

				if (tile.colourTable != null) {
					--tile.colourTable.plane;
				}

				if (null != tile.paletteTable) {
					--tile.paletteTable.plane;
				}
			}
		}

		if (null == this.tiles[0][x][y]) {
			this.tiles[0][x][y] = new ScriptFrame2(0);
			this.tiles[0][x][y].opacity = 1;
		}

		this.tiles[0][x][y].parentFrame = bottom;
		this.tiles[3][x][y] = null;
	}

	/**
	 * Same projection as computeSlopeShading over planes fromPlane to toPlane - 1, with the four
	 * corner differences named separately.
	 */
	void applyShadowSlice(int fromPlane, int toPlane) {
		AbstractBaseCodec shape = null;

		for (int plane = fromPlane; plane < toPlane; ++plane) {
			SampledGrid upper = heightMaps[plane];
			if (null != upper) {
				for (int tileY = 0; tileY < this.sizeY * -1694562477; ++tileY) {
					for (int tileX = 0; tileX < 1366322087 * this.sizeX; ++tileX) {
						shape = upper.mapTo(tileX, tileY, shape);
						if (null != shape) {
							int worldX = tileX << -1755287871 * tileShift;
							int worldZ = tileY << -1755287871 * tileShift;

							// Project the shape onto every lower plane at the average height difference of the tile corners
							for (int below = plane - 1; below >= 0; --below) {
								SampledGrid lower = heightMaps[below];
								if (null != lower) {
									int diff00 = upper.getValue(tileX, tileY, 1113413723) - lower.getValue(tileX, tileY, -697412276);
									int diff10 = upper.getValue(tileX + 1, tileY, 1713615978) - lower.getValue(tileX + 1, tileY, -1137416045);
									int diff11 = upper.getValue(tileX + 1, tileY + 1, -912961046) - lower.getValue(tileX + 1, tileY + 1, -1973119592);
									int diff01 = upper.getValue(tileX, tileY + 1, -1156723336) - lower.getValue(tileX, tileY + 1, -1196535085);
									int average = (diff00 + diff10 + diff11 + diff01) / 4;
									lower.drawFlatShaded(shape, worldX, average, worldZ, 0, false);
								}
							}
						}
					}
				}
			}
		}

	}

	/**
	 * Same projection as applyShadowSlice.
	 */
	void applyShadowBlend(int fromPlane, int toPlane) {
		AbstractBaseCodec shape = null;

		for (int plane = fromPlane; plane < toPlane; ++plane) {
			SampledGrid upper = heightMaps[plane];
			if (null != upper) {
				for (int tileY = 0; tileY < this.sizeY * -1694562477; ++tileY) {
					for (int tileX = 0; tileX < 1366322087 * this.sizeX; ++tileX) {
						shape = upper.mapTo(tileX, tileY, shape);
						if (null != shape) {
							int worldX = tileX << -1755287871 * tileShift;
							int worldZ = tileY << -1755287871 * tileShift;

							for (int below = plane - 1; below >= 0; --below) {
								SampledGrid lower = heightMaps[below];
								if (null != lower) {
									int diff00 = upper.getValue(tileX, tileY, 1751988788) - lower.getValue(tileX, tileY, -1659241682);
									int diff10 = upper.getValue(tileX + 1, tileY, 347972848) - lower.getValue(tileX + 1, tileY, 500946531);
									int diff11 = upper.getValue(tileX + 1, tileY + 1, -927688746) - lower.getValue(tileX + 1, tileY + 1, 1365970029);
									int diff01 = upper.getValue(tileX, tileY + 1, 1946349980) - lower.getValue(tileX, tileY + 1, -654041189);
									int average = (diff00 + diff10 + diff11 + diff01) / 4;
									lower.drawFlatShaded(shape, worldX, average, worldZ, 0, false);
								}
							}
						}
					}
				}
			}
		}

	}

	/**
	 * Same column fill as fillTileColumn, with the bridged test held in a boolean.
	 */
	public void ensureTileLevels(int topPlane, int x, int y) {
		boolean bridged = this.tiles[0][x][y] != null && this.tiles[0][x][y].parentFrame != null;

		for (int plane = topPlane; plane >= 0; --plane) {
			if (null == this.tiles[plane][x][y]) {
				this.tiles[plane][x][y] = new ScriptFrame2(plane);
				if (bridged) {
					++this.tiles[plane][x][y].opacity;
				}
			}
		}

	}

	/**
	 * Does nothing and returns false while the alternate set is selected. Otherwise, for each
	 * plane up to plane that has a grid, it draws the shape flat-shaded at that plane's height
	 * below plane. When results is given, each plane's intersects answer is recorded, and planes
	 * without an intersection are not drawn. Returns whether any plane was drawn.
	 */
	public boolean renderColumn(AbstractBaseCodec shape, int plane, int x, int z, boolean[] results, byte extra) {
		try {
			boolean drawn = false;
			if (this.activeHeightMaps != this.altHeightMaps) {
				int baseHeight = this.heightMaps[plane].sampleInterpolated(x, z, 1361123297);
				for (int level = 0; level <= plane; level++) {
					SampledGrid grid = this.heightMaps[level];
					if (null != grid) {
						// Example: sampled heights of 300 at plane and 120 at this level give 180.
						// Entries of results for planes without a grid are left as they were.
						int height = baseHeight - grid.sampleInterpolated(x, z, -586870361);
						if (null != results) {
							results[level] = grid.intersects(shape, x, height, z, 0, false);
							if (!results[level]) {
								continue;
							}
						}
						grid.drawFlatShaded(shape, x, height, z, 0, false);
						drawn = true;
					}
				}
			}

			return drawn;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "rv.aq(" + ')');
		}
	}

	/**
	 * Returns the tile's spriteSheet, or null when the tile does not exist.
	 */
	public Decal getDecorAt(int plane, int x, int y, int extra) {
		try {
			ScriptFrame2 tile = this.tiles[plane][x][y];
			if (tile == null) {
				return null;
			} else {
				return tile.spriteSheet;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "rv.ax(" + ')');
		}
	}

	/**
	 * Clamps the coordinates into the region, then gets or creates the tile there. The result can
	 * still be null at a bridged column's top plane.
	 */
	ScriptFrame2 getTileClamped(int plane, int x, int y) {
		int clampedX = Math.min(this.sizeX * 1366322087 - 1, Math.max(0, x));
		int clampedY = Math.min(this.sizeY * -1694562477 - 1, Math.max(0, y));
		return this.getOrCreateTile(plane, clampedX, clampedY, 1390098633);
	}

	/**
	 * Same as getTileClamped.
	 */
	ScriptFrame2 getTileClampedCopy(int plane, int x, int y) {
		int clampedX = Math.min(this.sizeX * 1366322087 - 1, Math.max(0, x));
		int clampedY = Math.min(this.sizeY * -1694562477 - 1, Math.max(0, y));
		return this.getOrCreateTile(plane, clampedX, clampedY, 530097963);
	}

	/**
	 * Same stores as setTileData, indexed directly by column and row.
	 */
	public void setTileAttributes(int x, int y, int colour, int overlayId, int shape, int rotation, int overlayId2, int flag) {
		if (this.tileColors != null) {
			this.tileColors[x][y] = 0xff000000 | colour;
		}

		if (null != this.overlayIds) {
			this.overlayIds[x][y] = (short) overlayId;
		}

		if (null != this.tileShapes) {
			this.tileShapes[x][y] = (byte) shape;
		}

		if (this.tileRotations != null) {
			this.tileRotations[x][y] = (byte) rotation;
		}

		if (null != this.overlayIds2) {
			this.overlayIds2[x][y] = (byte) overlayId2;
		}

		if (this.flagMap != null) {
			this.flagMap[x][y] = (byte) flag;
		}

	}

	/**
	 * Same as setHeightMap, without the exception wrapping.
	 */
	public void replacePlane(int plane, SampledGrid grid) {
		this.activeHeightMaps[plane] = grid;
	}

	/**
	 * Same as setHeightMap, without the exception wrapping.
	 */
	public void setPlaneSlot(int plane, SampledGrid grid) {
		this.activeHeightMaps[plane] = grid;
	}

	/**
	 * Same as computeShadingAll.
	 */
	public void resetShading() {
		this.computeShadingRange(1, this.planeCount * 760375831, 1315107809);
	}

	/**
	 * Same as selectPlane, without the exception wrapping.
	 */
	public void switchPlanes(boolean alternate) {
		if (alternate) {
			this.tiles = this.alternatePlanes;
			this.activeHeightMaps = this.altHeightMaps;
		} else {
			this.tiles = this.baseTiles;
			this.activeHeightMaps = this.heightMaps;
		}

		this.planeCount = this.tiles.length * -1340641881;
	}

	/**
	 * Same as selectPlane, without the exception wrapping.
	 */
	public void selectPlanes(boolean alternate) {
		if (alternate) {
			this.tiles = this.alternatePlanes;
			this.activeHeightMaps = this.altHeightMaps;
		} else {
			this.tiles = this.baseTiles;
			this.activeHeightMaps = this.heightMaps;
		}

		this.planeCount = this.tiles.length * -1340641881;
	}

	/**
	 * Camera entry point like computeVisibility. It sets renderState.ready instead of active, and
	 * hands the five arrays to build with detail. tick and enabled go to each animated entry;
	 * detail, flagByte and mode go to updateVisibility.
	 */
	public void buildScene(int tick, int cameraX, int cameraY, int cameraZ, byte[][][] tileFlags, int[] colours, int[] heights, int[] shapes, int[] rotations, int[] overlays, int detail, byte flagByte, int originX, int originY, boolean enabled, boolean clip, int mode, boolean buildState) {
		this.renderState.ready = true;
		this.clipEnabled = clip;
		this.centerX = (cameraX >> -1755287871 * this.tileShift) * -1332254623;
		this.centerY = (cameraZ >> this.tileShift * -1755287871) * 77185227;
		this.originPixelX = cameraX * 384265553;
		this.maxVisibleY = cameraZ * -1265579287;
		this.cameraHeight = -104386591 * cameraY;
		this.clampX = this.centerX * -1226135947 - this.borderTiles * 2118690677;

		if (this.clampX * 2062848765 < 0) {
			this.clipOffsetX = -(this.clampX * 1153212079);
			this.clampX = 0;
		} else {
			this.clipOffsetX = 0;
		}

		this.clampY = 1189436481 * this.centerY - this.borderTiles * -1899559317;

		if (1484458019 * this.clampY < 0) {
			this.clipOffsetY = -(this.clampY * 154918931);
			this.clampY = 0;
		} else {
			this.clipOffsetY = 0;
		}

		this.anchorIndex = this.borderTiles * -1874049831 + -596185127 * this.centerX;
		if (1940788489 * this.anchorIndex > this.sizeX * 1366322087) {
			this.anchorIndex = this.sizeX * 1582356271;
		}

		this.clampMaxY = this.borderTiles * -1471679977 + -1043381435 * this.centerY;
		if (1096578567 * this.clampMaxY > -1694562477 * this.sizeY) {
			this.clampMaxY = this.sizeY * 1686614357;
		}

		boolean[][] savedEdges = this.blockedEdges;
		boolean[][] savedMask = this.clipMask;
		if (this.clipEnabled) {
			// Test each tile column around the camera for visibility; an edge is blocked when all four corners are hidden
			for (int row = 0; row < this.borderTiles * -1697498975 + -1697498975 * this.borderTiles + 2; ++row) {
				int previous = 0;
				int current = 0;

				for (int col = 0; col < -1697498975 * this.borderTiles + this.borderTiles * -1697498975 + 2; ++col) {
					if (col > 1) {
						this.columnBuffer[col - 2] = previous;
					}

					previous = current;
					int tileX = this.centerX * 39402401 - this.borderTiles * -1697498975 + row;
					int tileY = col + (this.centerY * -2022136605 - this.borderTiles * -1697498975);
					// The out-of-range test is written the other way round here, with the same
					// outcome: false in clipMask and -1 for the tile test.
					if (tileX < 0 || tileY < 0 || tileX >= 1366322087 * this.sizeX || tileY >= -1694562477 * this.sizeY) {
						this.clipMask[row][col] = false;
						current = -1;
					} else {
						int worldX = tileX << this.tileShift * -1755287871;
						int worldZ = tileY << this.tileShift * -1755287871;
						int top = this.heightMaps[this.heightMaps.length - 1].getValue(tileX, tileY, -1907094419) - (1000 << this.tileShift * -1755287871 - 7);
						int bottom = (null != this.altHeightMaps ? this.altHeightMaps[0].getValue(tileX, tileY, 259224824) + 893842917 * this.blockSize : this.heightMaps[0].getValue(tileX, tileY, 1128263733) + this.blockSize * 893842917) + (1000 << this.tileShift * -1755287871 - 7);
						int flags = this.renderer.hashPixels(worldX, top, worldZ, worldX, bottom, worldZ);
						this.clipMask[row][col] = flags == 0;
						current = flags;
					}

					if (row > 0 && col > 0) {
						int combined = this.columnBuffer[col - 1] & this.columnBuffer[col] & previous & current;
						this.blockedEdges[row - 1][col - 1] = combined == 0;
					}
				}

				this.columnBuffer[this.borderTiles * -1697498975 + -1697498975 * this.borderTiles] = previous;
				this.columnBuffer[this.borderTiles * -1697498975 + this.borderTiles * -1697498975 + 1] = current;
			}

			if (!buildState) {
				this.renderState.ready = false;
			} else {
				this.renderState.colours = colours;
				this.renderState.heights = heights;
				this.renderState.shapes = shapes;
				this.renderState.rotations = rotations;
				this.renderState.overlays = overlays;
				this.renderState.build(this.renderer, detail);
			}
		} else {
			if (this.allVisible == null) {
				this.allVisible = new boolean[this.borderTiles * -1697498975 + -1697498975 * this.borderTiles + 2][this.borderTiles * -1697498975 + this.borderTiles * -1697498975 + 2];
			}

			for (int row = 0; row < this.allVisible.length; ++row) {
				for (int col = 0; col < this.allVisible[0].length; ++col) {
					this.allVisible[row][col] = true;
				}
			}

			this.clipMask = this.allVisible;
			this.blockedEdges = this.allVisible;
			this.clampX = 0;
			this.clampY = 0;
			this.anchorIndex = this.sizeX * 1582356271;
			this.clampMaxY = this.sizeY * 1686614357;
			this.renderState.ready = false;
		}

		WidgetDefinition.updateAll(this, this.renderer, (byte) -1);
		if (!this.eventBus.unique) {
			Iterator iterator = this.eventBus.entries.iterator();

			while (iterator.hasNext()) {
				Sprite sprite = (Sprite) iterator.next();
				iterator.remove();
				ConfigDefinition4.returnToPool(sprite, -575652122);
			}
		}

		if (this.animated) {
			for (int index = 0; index < this.animCount * -977436541; ++index) {
				this.animators[index].writeSample(tick, enabled, -884079253);
			}
		}

		if (this.alternatePlanes != null) {
			this.selectPlane(true, (short) -19752);
			this.renderer.addCallback(-1, new ItemKey(1583160, 40, 127, 63, 0, 0, 0));
			this.updateVisibility(true, tileFlags, detail, flagByte, mode);
			this.renderer.resetTransform();
			this.selectPlane(false, (short) 24307);
		}

		this.updateVisibility(false, tileFlags, detail, flagByte, mode);
		if (!this.clipEnabled) {
			this.blockedEdges = savedEdges;
			this.clipMask = savedMask;
		}

	}

	/**
	 * Returns the tile's renderer slot without removing it, or null.
	 */
	public ActorBase getGroundItemsAt(int plane, int x, int y) {
		ScriptFrame2 tile = this.tiles[plane][x][y];
		return null == tile ? null : tile.renderer;
	}

	/**
	 * Same as getGroundItemsAt.
	 */
	public ActorBase getItemStackAt(int plane, int x, int y) {
		ScriptFrame2 tile = this.tiles[plane][x][y];
		return null == tile ? null : tile.renderer;
	}

	/**
	 * Same placement as addGroundDecals, without the exception wrapping; primary must not be null.
	 */
	public void linkWallObjects(int plane, int x, int y, SceneEntity primary, SceneEntity secondary) {
		ScriptFrame2 tile = this.getOrCreateTile(plane, x, y, 899722709);
		if (tile != null) {
			tile.colourTable = primary;
			tile.paletteTable = secondary;
			int listIndex = this.activeHeightMaps == this.altHeightMaps ? 1 : 0;
			if (primary.isOccupied(-546143618)) {
				if (primary.isTransparent((byte) 2)) {
					primary.linked = this.activeList[listIndex];
					this.activeList[listIndex] = primary;
				} else {
					primary.linked = this.frontList[listIndex];
					this.frontList[listIndex] = primary;
				}
			} else {
				primary.linked = this.backList[listIndex];
				this.backList[listIndex] = primary;
			}

			if (secondary != null) {
				if (secondary.isOccupied(-546143618)) {
					if (secondary.isTransparent((byte) 2)) {
						secondary.linked = this.activeList[listIndex];
						this.activeList[listIndex] = secondary;
					} else {
						secondary.linked = this.frontList[listIndex];
						this.frontList[listIndex] = secondary;
					}
				} else {
					secondary.linked = this.backList[listIndex];
					this.backList[listIndex] = secondary;
				}
			}

		}
	}

	/**
	 * Same placement as addSceneObjects, without the exception wrapping; primary must not be null.
	 */
	public void linkDecor(int plane, int x, int y, Decal primary, Decal secondary) {
		ScriptFrame2 tile = this.getOrCreateTile(plane, x, y, 867999269);
		if (null != tile) {
			tile.spriteCache = primary;
			tile.spriteSheet = secondary;
			int listIndex = this.activeHeightMaps == this.altHeightMaps ? 1 : 0;
			if (primary.isOccupied(-546143618)) {
				if (primary.isTransparent((byte) 2)) {
					primary.linked = this.activeList[listIndex];
					this.activeList[listIndex] = primary;
				} else {
					primary.linked = this.frontList[listIndex];
					this.frontList[listIndex] = primary;
				}
			} else {
				primary.linked = this.backList[listIndex];
				this.backList[listIndex] = primary;
			}

			if (null != secondary) {
				if (secondary.isOccupied(-546143618)) {
					if (secondary.isTransparent((byte) 2)) {
						secondary.linked = this.activeList[listIndex];
						this.activeList[listIndex] = secondary;
					} else {
						secondary.linked = this.frontList[listIndex];
						this.frontList[listIndex] = secondary;
					}
				} else {
					secondary.linked = this.backList[listIndex];
					this.backList[listIndex] = secondary;
				}
			}

		}
	}

	/**
	 * Same placement as linkDecor.
	 */
	public void linkDecorAlt(int plane, int x, int y, Decal primary, Decal secondary) {
		ScriptFrame2 tile = this.getOrCreateTile(plane, x, y, 1223067972);
		if (null != tile) {
			tile.spriteCache = primary;
			tile.spriteSheet = secondary;
			int listIndex = this.activeHeightMaps == this.altHeightMaps ? 1 : 0;
			if (primary.isOccupied(-546143618)) {
				if (primary.isTransparent((byte) 2)) {
					primary.linked = this.activeList[listIndex];
					this.activeList[listIndex] = primary;
				} else {
					primary.linked = this.frontList[listIndex];
					this.frontList[listIndex] = primary;
				}
			} else {
				primary.linked = this.backList[listIndex];
				this.backList[listIndex] = primary;
			}

			if (null != secondary) {
				if (secondary.isOccupied(-546143618)) {
					if (secondary.isTransparent((byte) 2)) {
						secondary.linked = this.activeList[listIndex];
						this.activeList[listIndex] = secondary;
					} else {
						secondary.linked = this.frontList[listIndex];
						this.frontList[listIndex] = secondary;
					}
				} else {
					secondary.linked = this.backList[listIndex];
					this.backList[listIndex] = secondary;
				}
			}

		}
	}

	/**
	 * Same placement as placeTileEntity, without the exception wrapping.
	 */
	public boolean placeObject(Element object, boolean dynamic) {
		int alternate = this.altHeightMaps == this.activeHeightMaps ? 1 : 0;
		int colour = 0;
		short overlay = 0;
		byte shape = 0;
		object.syncTile((byte) 48);
		short maxSize = 0;
		int startX = Math.min(1366322087 * this.sizeX - 1, Math.max(0, object.minX));
		int endX = Math.min(this.sizeX * 1366322087 - 1, Math.max(0, object.maxX));
		int startY = Math.min(this.sizeY * -1694562477 - 1, Math.max(0, object.minY));
		int endY = Math.min(this.sizeY * -1694562477 - 1, Math.max(0, object.maxY));

		for (int x = startX; x <= endX; ++x) {
			for (int y = startY; y <= endY; ++y) {
				ScriptFrame2 tile = this.cellAt(object.plane, x, y, (byte) -124);
				if (null != tile) {
					ObjectNode2 node = ScriptOpcodes4.allocateNode(object, (byte) 45);
					ObjectNode2 tail = tile.clipShape;
					if (tail == null) {
						tile.clipShape = node;
					} else {
						while (tail.nextFree != null) {
							tail = tail.nextFree;
						}

						tail.nextFree = node;
					}

					// A region without buffers cannot have the alternate set selected, so
					// tileColors, overlayIds and tileShapes are read here only when they exist.
					if (alternate != 0 && (this.tileColors[x][y] & -16777216) != 0) {
						colour = this.tileColors[x][y];
						overlay = this.overlayIds[x][y];
						shape = this.tileShapes[x][y];
					}

					if (!dynamic && null != tile.textureSet && ((MultiModelEntity) tile.textureSet).sizeClass > maxSize) {
						maxSize = ((MultiModelEntity) tile.textureSet).sizeClass;
					}
				}
			}
		}

		// Fill tiles without a colour using the last coloured tile under the object
		if (alternate != 0 && (colour & -16777216) != 0) {
			for (int x = startX; x <= endX; ++x) {
				for (int y = startY; y <= endY; ++y) {
					if (0 == (this.tileColors[x][y] & -16777216)) {
						this.tileColors[x][y] = colour;
						this.overlayIds[x][y] = overlay;
						this.tileShapes[x][y] = shape;
					}
				}
			}
		}

		if (dynamic) {
			this.entityList[(this.entryCount += 194127335) * 695279063 - 1] = object;
			object.sceneData = this;
		} else {
			int listIndex = this.activeHeightMaps == this.altHeightMaps ? 1 : 0;
			if (object.isOccupied(-546143618)) {
				if (object.isTransparent((byte) 2)) {
					object.linked = this.activeList[listIndex];
					this.activeList[listIndex] = object;
				} else {
					object.linked = this.frontList[listIndex];
					this.frontList[listIndex] = object;
				}
			} else {
				object.linked = this.backList[listIndex];
				this.backList[listIndex] = object;
			}
		}

		if (dynamic) {
			Coordinate position = Coordinate.copy(object.getTransform().state);
			position.y -= (float) maxSize;
			object.setLocation(position);
			position.release();
		}

		return true;
	}

	// Unlinks the node from whichever render list holds it
	void removeAnimable(SceneNodeBase node) {
		if (null == node) {
			return;
		}
		// node.clearLinks() runs before the search, and the node is then cut out of the list by
		// relinking its predecessor or the list head.
		node.clearLinks();
		// Slot 0 is searched before slot 1, and within each slot the front list, then the active
		// list, then the back list.
		for (int listIndex = 0; listIndex < 2; listIndex++) {
			SceneNodeBase previous = null;
			for (SceneNodeBase current = this.frontList[listIndex]; current != null; current = current.linked) {
				if (node == current) {
					if (null != previous) {
						previous.linked = current.linked;
					} else {
						this.frontList[listIndex] = current.linked;
					}
					return;
				}
				previous = current;
			}
			previous = null;
			for (SceneNodeBase current = this.activeList[listIndex]; current != null; current = current.linked) {
				if (current == node) {
					if (previous != null) {
						previous.linked = current.linked;
					} else {
						this.activeList[listIndex] = current.linked;
					}
					return;
				}
				previous = current;
			}
			previous = null;
			for (SceneNodeBase current = this.backList[listIndex]; current != null; current = current.linked) {
				if (current == node) {
					if (null != previous) {
						previous.linked = current.linked;
					} else {
						this.backList[listIndex] = current.linked;
					}
					return;
				}
				previous = current;
			}
		}
	}

	/**
	 * Sets the node's depth key. Its position, with half of getBg added to y, goes through the
	 * renderer's inverseTransform, and the third output value becomes flags. updateVisibility runs
	 * this on every listed node before the -1 test and the sort.
	 */
	void updateAnimableHeight(SceneNodeBase animable, short extra) {
		try {
			Coordinate location = animable.getTransform().state;
			int y = (int) location.y + (animable.getBg((byte) -121) >> 1);
			this.renderer.inverseTransform((int) location.x, y, (int) location.z, this.cameraOffset);
			animable.flags = (int) this.cameraOffset[2] * -194348323;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "rv.ag(" + ')');
		}
	}

	/**
	 * Same pass as fillEmptyTiles2.
	 */
	public void fillEmptyTiles() {
		for (int x = 0; x < 1366322087 * this.sizeX; ++x) {
			for (int y = 0; y < this.sizeY * -1694562477; ++y) {
				if (null == this.tiles[0][x][y]) {
					this.tiles[0][x][y] = new ScriptFrame2(0);
				}
			}
		}
	}

	/**
	 * Same search as findMatchingObject, without the exception wrapping; the object stays in
	 * place.
	 */
	public Element findObject(int plane, int locX, int locY, EntityFilter entityFilter) {
		ScriptFrame2 tile = this.tiles[plane][locX][locY];
		if (null == tile) {
			return null;
		} else {
			for (ObjectNode2 node = tile.clipShape; null != node; node = node.nextFree) {
				Element object = node.payload;
				if ((entityFilter == null || entityFilter.accepts(object, -1458408678)) && object.minX == locX && locY == object.minY) {
					return object;
				}
			}

			return null;
		}
	}

	/**
	 * Takes the textureSet object out of the tile at tiles[x][y][plane], unlinking and clearing
	 * it; null when the tile or slot is empty.
	 */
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
	 * Same neighbour pairing as renderTileEdges.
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
										Element entity = node.payload;
										if (null != entity
												&& entity.isTall(1934884630)
												&& (entity.minX == x || startX == x)
												&& (y == entity.minY
														|| startY == y)) {
											int spanX = (entity.maxX
													- entity.minX + 1);
											int spanY = (entity.maxY
													- entity.minY + 1);
											object.attachTo(
													renderer,
													entity,
													((spanX - width) * (tileOffset * -201583483)
															+ ((entity.minX - tileX)
															* (blockSize * 893842917))),
													heightDiff,
													(blockSize * 893842917
															* (entity.minY - tileY) + tileOffset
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

	/**
	 * Same rescale as scaleGroundDecals, with the tile read at tiles[x][y][plane].
	 */
	public void scaleCell(int x, int y, int plane, int scale) {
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

	/**
	 * Same rescale as scaleCell.
	 */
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

	/**
	 * Same placement as placeTileEntity, without the exception wrapping.
	 */
	public boolean addEntity(Element entity, boolean isDynamic) {
		int onActive = altHeightMaps == this.activeHeightMaps ? 1 : 0;
		int tileColor = 0;
		short shadowSize = 0;
		byte clipPad = 0;
		entity.syncTile((byte) 48);
		short radiusOffset = 0;
		int x1 = Math.min(1366322087 * sizeX - 1, Math.max(0, entity.minX));
		int x2 = Math.min(1366322087 * sizeX - 1, Math.max(0, entity.maxX));
		int y1 = Math.min(-1694562477 * this.sizeY - 1, Math.max(0, entity.minY));
		int y2 = Math.min(this.sizeY * -1694562477 - 1,
						Math.max(0, entity.maxY));
		for (int x = x1; x <= x2; x++) {
			for (int y = y1; y <= y2; y++) {
				ScriptFrame2 tile = cellAt(entity.plane, x, y, (byte) -38);
				if (null != tile) {
					ObjectNode2 node = ScriptOpcodes4
							.allocateNode(entity, (byte) -16);
					ObjectNode2 tail = tile.clipShape;
					if (tail == null)
						tile.clipShape = node;
					else {
						while (tail.nextFree != null)
							tail = tail.nextFree;
						tail.nextFree = node;
					}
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
			entity.sceneData = this;
		} else {
			int clipIndex = this.activeHeightMaps == altHeightMaps ? 1 : 0;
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
					.copy(entity.getTransform().state);
			coordinate.y -= (float) radiusOffset;
			entity.setLocation(coordinate);
			coordinate.release();
		}
		return true;
	}

	/**
	 * Takes the spriteCache object out of the tile at tiles[x][y][plane], unlinking and clearing
	 * it; null when there is none.
	 */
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

	/**
	 * Hands one queued node to the renderer. With animated set, the node's model count goes to
	 * setGradientsAlt. While the alternate set is selected, the tile under the node fills an
	 * ItemKey passed to removeCallback with the base height there. Last, the sprite from
	 * getObjectAt is queued on eventBus when pending, or else returned to the pool.
	 */
	void updateEntity(SceneNodeBase entity, Bounds[] models) {
		if (animated) {
			int primaryTypeCount = entity.countModelsOf(models, (byte) -118);
			renderer.setGradientsAlt(primaryTypeCount, models);
		}
		if (activeHeightMaps == altHeightMaps) {
			int minX = 0;
			int minY = 0;
			Coordinate c = entity.getTransform().state;
			int x;
			int y;
			// An Element uses its anchor tile; any other node uses its position shifted down to a
			// tile. Either is then clamped into the region.
			if (entity instanceof Element) {
				x = ((Element) entity).minX;
				y = ((Element) entity).minY;
			} else {
				x = (int) c.x >> -1755287871 * tileShift;
				y = (int) c.z >> -1755287871 * tileShift;
			}
			x = Math.min(1366322087 * sizeX - 1, Math.max(0, x));
			y = Math.min(this.sizeY * -1694562477 - 1, Math.max(0, y));
			ItemKey marker = new ItemKey();
			// Each attribute is stored into the marker through its own factor. The getters return
			// 0 for grids that were not built.
			marker.tileX = (getTileColor(x, y, (byte) 59) * -840955937);
			marker.tileY = (getTileOverlayId(x, y, (byte) -16) * 1499963979);
			marker.tileZ = (getShapeAt(x, y, -1070195646) * 795446111);
			marker.offsetX = (lightAt(x, y, (byte) 122) * 1169800187);
			marker.level = (getTileFlags(x, y, (byte) -100) * 1779443001);
			marker.variant = (getFlags(x, y, (byte) 92) * -381911141);
			// The height given to removeCallback is sampled from the base plane-0 grid, even
			// though the alternate set is selected.
			renderer.removeCallback(heightMaps[0].sampleInterpolated(
							(int) c.x, (int) c.z, -1579476661),
					marker);
		}
		Sprite clip = entity.getObjectAt(renderer, (short) -2781);
		if (null != clip) {
			// A pending sprite keeps its node and waits in eventBus until the next camera entry
			// point drains it; any other sprite goes straight back to the pool.
			if (clip.pending) {
				clip.node = entity;
				eventBus.addSpriteChecked(clip, -147999595);
			} else
				ConfigDefinition4.returnToPool(clip, 1171033145);
		}
	}

	/**
	 * Same as takeDecal.
	 */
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

	/**
	 * Same rescale as scaleCell.
	 */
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

	/**
	 * Same as takeDecal.
	 */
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

	/**
	 * Returns whether updateVisibility leaves the node out; false whenever clipping is off.
	 * Otherwise the node's tile, or an Element's first footprint tile inside the window, decides.
	 * It gives true when the collision byte there equals collisionFlag on a plane at or above
	 * minPlane, when the node is not solid, or when canEnter agrees, and false otherwise.
	 */
	boolean canEntityMove(SceneNodeBase object, boolean suppressUpdate,
			byte[][][] land_collision_data, int minPlane, byte collisionFlag) {
		if (!clipEnabled)
			return false;
		if (object instanceof Element) {
			short endTileX = (((Element) object).maxX);
			short endTileY = (((Element) object).maxY);
			short startTileX = (((Element) object).minX);
			short startTileY = (((Element) object).minY);
			for (int x = startTileX; x <= endTileX; x++) {
				for (int y = startTileY; y <= endTileY; y++) {
					// A footprint tile counts only when subLevel is under the plane count and the
					// tile lies inside the window. A node with no such tile falls through to
					// return true.
					if (object.subLevel < 760375831 * planeCount
							&& x >= clampX * 2062848765
							&& (x < anchorIndex * 1940788489)
							&& (y >= 1484458019 * clampY)
							&& (y < clampMaxY * 1096578567)) {
						if (null != land_collision_data
								&& object.plane >= minPlane
								&& (collisionFlag == (land_collision_data[object.plane][x][y]))
								|| !object.isSolid(-247720536)
								|| object.canEnter(renderer, (byte) 8)) {
							// Rejected nodes within 16 tiles of the camera on both axes get
							// applyHeight. Example: camera tile (40, 40) covers columns and rows
							// 24 to 56. The alternate pass passes true and skips this step.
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
		Coordinate coordinate = object.getTransform().state;
		// Other nodes are placed by their position shifted down to a tile, with no clamp. A
		// position outside the region therefore falls outside the window and returns true before
		// any array is read.
		int x = (int) coordinate.x >> -1755287871 * tileShift;
		int y = (int) coordinate.z >> -1755287871 * tileShift;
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

	/**
	 * Takes the colourTable object out of the tile at tiles[x][y][plane], unlinking and clearing
	 * it; null when there is none.
	 */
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

	/**
	 * Same as takeTrapAt.
	 */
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

	/**
	 * Same as takeTrapAt.
	 */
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

	/**
	 * Same as takeTrapAt.
	 */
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

	/**
	 * Takes the paletteTable object out of the tile at tiles[x][y][plane], unlinking and clearing
	 * it; null when there is none.
	 */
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

	/**
	 * Same as takeGroundDecal(int, int, int), reading tiles[x][y][plane].
	 */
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

	/**
	 * Same move as dropTileStack, with runtime failures wrapped.
	 */
	public void shiftColumn(int x, int y, int floor) {
		try {
			ScriptFrame2 base = tiles[0][x][y];
			for (int i = 0; i < 3; i++) {
				ScriptFrame2 up = tiles[i][x][y] = tiles[i + 1][x][y];
				if (up != null) {
					for (ObjectNode2 node = up.clipShape; node != null; node = node.nextFree) {
						Element multi = node.payload;
						if (multi.minX == x && y == multi.minY)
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
			// The old ground tile is kept as parentFrame under the new level 0. An empty tile with
			// opacity 1 is created when nothing moved down into it.
			if (null == tiles[0][x][y]) {
				tiles[0][x][y] = new ScriptFrame2(0);
				tiles[0][x][y].opacity = 1;
			}
			tiles[0][x][y].parentFrame = base;
			tiles[3][x][y] = null;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"rv.x(" + ')');
		}
	}

	/**
	 * Reads tileRotations at column x and row y as 0 to 255, or 0 without buffers; updateEntity
	 * stores it as the marker's offsetX.
	 */
	public int lightAt(int x, int y, byte b) {
		try {
			return tileRotations != null ? tileRotations[x][y] & 0xff : 0;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"rv.i(" + ')');
		}
	}

	/**
	 * Takes the renderer slot out at tiles[x][y][plane]. The slot is cleared before the unlink,
	 * and an empty slot gives null.
	 */
	public ActorBase takeEffect(int x, int y, int plane) {
		ScriptFrame2 tile = tiles[x][y][plane];
		if (tile == null)
			return null;
		ActorBase effect = (ActorBase) tile.renderer;
		tile.renderer = null;
		unlinkFromLists(effect, (byte) -22);
		return effect;
	}

	/**
	 * Same as takeEffect.
	 */
	public ActorBase removeEffect(int x, int y, int floor) {
		ScriptFrame2 tile = tiles[x][y][floor];
		if (tile == null)
			return null;
		ActorBase effect = (ActorBase) tile.renderer;
		tile.renderer = null;
		unlinkFromLists(effect, (byte) -6);
		return effect;
	}

	/**
	 * Same mask pass as buildEdgeMasks, without the exception wrapping; value holds each mask
	 * entry.
	 */
	public void computeAutotile() {
		for (int i = 0; i < -977436541 * animCount; i++) {
			if (!pendingFlags[i]) {
				SoundTone tone = animators[i];
				Bounds model = tone.output;
				int graphic = -791101981 * tone.flags;
				int radius = model.getLimitB(-1893023607) - (tileOffset * -201583483);
				int size = 1 + (2 * radius >> tileShift * -1755287871);
				int pos = 0;
				int[] mask = new int[size * size];
				int baseX = model.getLevel((byte) -113) - radius >> (-1755287871 * tileShift);
				int lowY = model.getY(1177510577) - radius >> (tileShift * -1755287871);
				int highY = model.getY(-352387027) + radius >> (tileShift * -1755287871);
				if (lowY < 0) {
					pos -= lowY;
					lowY = 0;
				}
				if (highY >= this.sizeY * -1694562477)
					highY = this.sizeY * -1694562477 - 1;
				for (int y = lowY; y <= highY; y++) {
					// each row holds its start column in the high byte and its length in the low byte
					short row = tone.envelopePoints[pos];
					int offset = pos * size + (row >>> 8);
					int minX = baseX + (row >>> 8);
					int maxX = minX + (row & 0xff) - 1;
					if (minX < 0) {
						offset -= minX;
						minX = 0;
					}
					if (maxX >= 1366322087 * sizeX)
						maxX = sizeX * 1366322087 - 1;
					for (int x = minX; x <= maxX; x++) {
						int value = 1;
						Element entity = findMatchingObject(graphic, x, y, null,
								1954043433);
						if (entity != null && entity.shapeType != 0) {
							if (1 == entity.shapeType) {
								boolean backLeft = x - 1 >= minX;
								boolean backRight = x + 1 <= maxX;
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
				if (debugFlag)
					this.activeHeightMaps[graphic].copyInto(model, mask);
			}
		}
	}

	/**
	 * Same search and removal as findEntityAt.
	 */
	public Element findEntity(int plane, int x, int y,
			EntityFilter filter) {
		ScriptFrame2 tile = tiles[plane][x][y];
		if (tile == null)
			return null;
		for (ObjectNode2 node = tile.clipShape; null != node; node = node.nextFree) {
			Element entity = node.payload;
			if ((filter == null || filter.accepts(entity, -1458408678))
					&& entity.minX == x && y == entity.minY) {
				removeFromTiles(entity, false, -468121255);
				return entity;
			}
		}
		return null;
	}

	/**
	 * Same search and removal as findEntityAt.
	 */
	public Element pollEntity(int plane, int x, int y,
			EntityFilter filter) {
		ScriptFrame2 tile = tiles[plane][x][y];
		if (tile == null)
			return null;
		for (ObjectNode2 node = tile.clipShape; null != node; node = node.nextFree) {
			Element entity = node.payload;
			if ((filter == null || filter.accepts(entity, -1458408678))
					&& entity.minX == x && y == entity.minY) {
				removeFromTiles(entity, false, 1344900260);
				return entity;
			}
		}
		return null;
	}

	public void setListener(RegionListener listener) {
	}

	/**
	 * Same splice as removeFromTiles; with keepLinked false the object is also unlinked from the
	 * render lists.
	 */
	void removeEntity(Element entity, boolean keepLinked) {
		int x1 = Math.min(1366322087 * sizeX - 1, Math.max(0, entity.minX));
		int x2 = Math.min(sizeX * 1366322087 - 1, Math.max(0, entity.maxX));
		int y1 = Math.min(this.sizeY * -1694562477 - 1, Math.max(0, entity.minY));
		int y2 = Math.min(this.sizeY * -1694562477 - 1, Math.max(0, entity.maxY));
		for (int x = x1; x <= x2; x++) {
			for (int y = y1; y <= y2; y++) {
				ScriptFrame2 tile = tiles[entity.plane][x][y];
				if (tile != null) {
					ObjectNode2 node = tile.clipShape;
					ObjectNode2 previous = null;
					while (node != null) {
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
		if (!keepLinked)
			unlinkFromLists(entity, (byte) -20);
	}


	// Unlinks the node from whichever front, active or back list holds it.
	void removeNode(SceneNodeBase node) {
		if (null == node) {
			return;
		}
		node.clearLinks();
		for (int listIndex = 0; listIndex < 2; listIndex++) {
			SceneNodeBase prev = null;
			for (SceneNodeBase cur = frontList[listIndex]; cur != null; cur = cur.linked) {
				if (node == cur) {
					if (null != prev) {
						prev.linked = cur.linked;
					} else {
						frontList[listIndex] = cur.linked;
					}
					return;
				}
				prev = cur;
			}
			SceneNodeBase prevActive = null;
			for (SceneNodeBase curActive = activeList[listIndex]; curActive != null; curActive = curActive.linked) {
				if (curActive == node) {
					if (prevActive != null) {
						prevActive.linked = curActive.linked;
					} else {
						activeList[listIndex] = curActive.linked;
					}
					return;
				}
				prevActive = curActive;
			}
			SceneNodeBase prevBack = null;
			for (SceneNodeBase curBack = backList[listIndex]; curBack != null; curBack = curBack.linked) {
				if (curBack == node) {
					if (null != prevBack) {
						prevBack.linked = curBack.linked;
					} else {
						backList[listIndex] = curBack.linked;
					}
					return;
				}
				prevBack = curBack;
			}
		}
	}

	/**
	 * Same search and splice as removeNode.
	 */
	void removeNodeFromQueues(SceneNodeBase node) {
		if (null == node) {
			return;
		}
		node.clearLinks();
		for (int listIndex = 0; listIndex < 2; listIndex++) {
			SceneNodeBase prev = null;
			for (SceneNodeBase cur = frontList[listIndex]; cur != null; cur = cur.linked) {
				if (node == cur) {
					if (null != prev) {
						prev.linked = cur.linked;
					} else {
						frontList[listIndex] = cur.linked;
					}
					return;
				}
				prev = cur;
			}
			SceneNodeBase prevActive = null;
			for (SceneNodeBase curActive = activeList[listIndex]; curActive != null; curActive = curActive.linked) {
				if (curActive == node) {
					if (prevActive != null) {
						prevActive.linked = curActive.linked;
					} else {
						activeList[listIndex] = curActive.linked;
					}
					return;
				}
				prevActive = curActive;
			}
			SceneNodeBase prevBack = null;
			for (SceneNodeBase curBack = backList[listIndex]; curBack != null; curBack = curBack.linked) {
				if (curBack == node) {
					if (null != prevBack) {
						prevBack.linked = curBack.linked;
					} else {
						backList[listIndex] = curBack.linked;
					}
					return;
				}
				prevBack = curBack;
			}
		}
	}

	/**
	 * Reads overlayIds2 at column x and row y as 0 to 255, or 0 without buffers.
	 */
	public int getOverlayId(int x, int y) {
		return null != overlayIds2 ? overlayIds2[x][y] & 0xff : 0;
	}

	/**
	 * Same search and splice as removeNode.
	 */
	void removeNodeFromLists(SceneNodeBase node) {
		if (null == node) {
			return;
		}
		node.clearLinks();
		for (int listIndex = 0; listIndex < 2; listIndex++) {
			SceneNodeBase prev = null;
			for (SceneNodeBase cur = frontList[listIndex]; cur != null; cur = cur.linked) {
				if (node == cur) {
					if (null != prev) {
						prev.linked = cur.linked;
					} else {
						frontList[listIndex] = cur.linked;
					}
					return;
				}
				prev = cur;
			}
			SceneNodeBase prevActive = null;
			for (SceneNodeBase curActive = activeList[listIndex]; curActive != null; curActive = curActive.linked) {
				if (curActive == node) {
					if (prevActive != null) {
						prevActive.linked = curActive.linked;
					} else {
						activeList[listIndex] = curActive.linked;
					}
					return;
				}
				prevActive = curActive;
			}
			SceneNodeBase prevBack = null;
			for (SceneNodeBase curBack = backList[listIndex]; curBack != null; curBack = curBack.linked) {
				if (curBack == node) {
					if (null != prevBack) {
						prevBack.linked = curBack.linked;
					} else {
						backList[listIndex] = curBack.linked;
					}
					return;
				}
				prevBack = curBack;
			}
		}
	}

	/**
	 * Returns the tile's spriteCache without removing it, or null.
	 */
	public Decal getPrimaryModel(int plane, int x, int y) {
		ScriptFrame2 tile = tiles[plane][x][y];
		if (null == tile) {
			return null;
		}
		return tile.spriteCache;
	}

	/**
	 * Same as selectPlane(boolean, short), without the exception wrapping.
	 */
	public void selectPlane(boolean useAlternate) {
		if (useAlternate) {
			tiles = alternatePlanes;
			activeHeightMaps = altHeightMaps;
		} else {
			tiles = baseTiles;
			activeHeightMaps = heightMaps;
		}
		planeCount = -1340641881 * tiles.length;
	}

	/**
	 * Returns the tile's spriteSheet without removing it, or null.
	 */
	public Decal getSecondaryModel(int plane, int x, int y) {
		ScriptFrame2 tile = tiles[plane][x][y];
		if (tile == null) {
			return null;
		} else {
			return tile.spriteSheet;
		}
	}

	/**
	 * Returns the tile's spriteSheet, the same slot as getSecondaryModel.
	 */
	public Decal getTertiaryModel(int plane, int x, int y) {
		ScriptFrame2 tile = tiles[plane][x][y];
		if (tile == null) {
			return null;
		} else {
			return tile.spriteSheet;
		}
	}

	/**
	 * Same rescale as scaleGroundDecals, without the exception wrapping.
	 */
	public void scaleTileModels(int plane, int x, int y, int scale) {
		ScriptFrame2 tile = tiles[plane][x][y];
		if (tile == null) {
			return;
		}
		SceneEntity colourPart = tile.colourTable;
		SceneEntity palettePart = tile.paletteTable;

		if (null != colourPart) {
			colourPart.widthOffset = (short) (colourPart.widthOffset * scale / (16 << tileShift * -1755287871 - 7));
			colourPart.heightOffset = (short) (colourPart.heightOffset * scale / (16 << tileShift * -1755287871 - 7));
		}

		if (palettePart != null) {
			palettePart.widthOffset = (short) (scale * palettePart.widthOffset / (16 << -1755287871 * tileShift - 7));
			palettePart.heightOffset = (short) (scale * palettePart.heightOffset / (16 << -1755287871 * tileShift - 7));
		}
	}

	/**
	 * Returns the tile's colourTable without removing it, or null.
	 */
	public SceneEntity getTileShape(int plane, int x, int y) {
		ScriptFrame2 tile = tiles[plane][x][y];
		if (tile == null) {
			return null;
		} else {
			return tile.colourTable;
		}
	}

	/**
	 * Same column fill as fillTileColumn.
	 */
	public void ensureTilesBelow(int topPlane, int x, int y) {
		boolean hasParent = tiles[0][x][y] != null && tiles[0][x][y].parentFrame != null;
		for (int plane = topPlane; plane >= 0; plane--) {
			if (null == tiles[plane][x][y]) {
				ScriptFrame2 tile = tiles[plane][x][y] = new ScriptFrame2(plane);
				if (hasParent) {
					tile.opacity++;
				}
			}
		}
	}

	public void clearPending(RenderPass painter, int mode) {
		try {
			return;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "rv.f(" + ')');
		}
	}

	/**
	 * Same search as findMatchingObject, without the exception wrapping; the object stays in
	 * place.
	 */
	public Element findEntityAt2(int plane, int x, int y, EntityFilter filter) {
		ScriptFrame2 tile = tiles[plane][x][y];
		if (null == tile) {
			return null;
		} else {
			ObjectNode2 cursor = tile.clipShape;
			while (null != cursor) {
				Element entity = cursor.payload;
				if (filter == null || filter.accepts(entity, -1458408678)) {
					if (entity.minX == x && y == entity.minY) {
						return entity;
					}
				}

				cursor = cursor.nextFree;
			}
			return null;
		}
	}

	/**
	 * Same search as findEntityAt2.
	 */
	public Element findEntityIn(int plane, int x, int y, EntityFilter filter) {
		ScriptFrame2 tile = tiles[plane][x][y];
		if (null == tile) {
			return null;
		}
		for (ObjectNode2 cursor = tile.clipShape; null != cursor; cursor = cursor.nextFree) {
			Element entity = cursor.payload;
			if (filter == null || filter.accepts(entity, -1458408678)) {
				if (entity.minX == x && y == entity.minY) {
					return entity;
				}
			}
		}
		return null;
	}

	/**
	 * Same placement as placeTileEntity, without the exception wrapping.
	 */
	public boolean addEntity2(Element entity, boolean immediate) {
		int altIndex = altHeightMaps == this.activeHeightMaps ? 1 : 0;
		int bestColor = 0;
		short bestOverlayId = 0;
		byte bestShape = 0;
		entity.syncTile((byte) 48);
		short maxSizeClass = 0;
		int lowX = Math.min(1366322087 * sizeX - 1, Math.max(0, entity.minX));
		int highX = Math.min(1366322087 * sizeX - 1, Math.max(0, entity.maxX));
		int lowY = Math.min(-1694562477 * this.sizeY - 1, Math.max(0, entity.minY));
		int highY = Math.min(this.sizeY * -1694562477 - 1, Math.max(0, entity.maxY));

		for (int tx = lowX; tx <= highX; tx++) {
			for (int ty = lowY; ty <= highY; ty++) {
				ScriptFrame2 tile = cellAt(entity.plane, tx, ty, (byte) -89);
				if (null != tile) {
					ObjectNode2 node = ScriptOpcodes4.allocateNode(entity, (byte) -63);
					ObjectNode2 cursor = tile.clipShape;
					if (cursor == null) {
						tile.clipShape = node;
					} else {
						while (cursor.nextFree != null) {
							cursor = cursor.nextFree;
						}
						cursor.nextFree = node;
					}

					if (altIndex != 0 && (0xff000000 & tileColors[tx][ty]) != 0) {
						bestColor = tileColors[tx][ty];
						bestOverlayId = overlayIds[tx][ty];
						bestShape = tileShapes[tx][ty];
					}

					if (!immediate && null != tile.textureSet && tile.textureSet.sizeClass > maxSizeClass) {
						maxSizeClass = tile.textureSet.sizeClass;
					}
				}
			}
		}

		// Spread the found colour to covered tiles that have none yet
		if (altIndex != 0 && (0xff000000 & bestColor) != 0) {
			for (int tx = lowX; tx <= highX; tx++) {
				for (int ty = lowY; ty <= highY; ty++) {
					if (0 == (tileColors[tx][ty] & 0xff000000)) {
						tileColors[tx][ty] = bestColor;
						overlayIds[tx][ty] = bestOverlayId;
						tileShapes[tx][ty] = bestShape;
					}
				}
			}
		}

		if (immediate) {
			entityList[(entryCount += 194127335) * 695279063 - 1] = entity;
			entity.sceneData = this;
		} else {
			int slot = this.activeHeightMaps == altHeightMaps ? 1 : 0;
			if (entity.isOccupied(-546143618)) {
				if (entity.isTransparent((byte) 2)) {
					entity.linked = activeList[slot];
					activeList[slot] = entity;
				} else {
					entity.linked = frontList[slot];
					frontList[slot] = entity;
				}
			} else {
				entity.linked = backList[slot];
				backList[slot] = entity;
			}
		}

		if (immediate) {
			Coordinate pos = Coordinate.copy(entity.getTransform().state);
			pos.y -= (float) maxSizeClass;
			entity.setLocation(pos);
			pos.release();
		}

		return true;
	}

	/**
	 * Returns the tile's textureSet without removing it, or null.
	 */
	public MultiModelEntity getWallDecor(int plane, int x, int y) {
		ScriptFrame2 tile = tiles[plane][x][y];
		if (null != tile && null != tile.textureSet) {
			return tile.textureSet;
		} else {
			return null;
		}
	}

	/**
	 * Same as getWallDecor(int, int, int).
	 */
	public MultiModelEntity getTileWall(int plane, int x, int y) {
		ScriptFrame2 tile = tiles[plane][x][y];
		if (null != tile && null != tile.textureSet) {
			return tile.textureSet;
		} else {
			return null;
		}
	}

	/**
	 * Same four-neighbour pairing as addEdgeLighting, with shade holding each height difference.
	 */
	void shadeNodeEdges(SceneNodeBase node, int plane, int x, int y) {
		if (x < sizeX * 1366322087) {
			ScriptFrame2 tile = tiles[plane][1 + x][y];
			if (null != tile && null != tile.textureSet && tile.textureSet.isTall(1206919558)) {
				int shade = (activeHeightMaps[plane].getValue(1 + x, y, 1040818869) + activeHeightMaps[plane].getValue(1 + (x + 1), y, 1988892628)
						+ activeHeightMaps[plane].getValue(1 + x, y + 1, -302537499) + activeHeightMaps[plane].getValue(1 + (x + 1), 1 + y, -672536375)) / 4 
						- (activeHeightMaps[plane].getValue(x, y, 1937679586) + activeHeightMaps[plane].getValue(1 + x, y, -1112230732) + activeHeightMaps[plane].getValue(x, y + 1, 372510046) 
						+ activeHeightMaps[plane].getValue(1 + x, y + 1, 397294347)) / 4;
				node.attachTo(renderer, tile.textureSet, 893842917 * blockSize, shade, 0, true, (byte) -46);
			}
		}
		if (y < sizeX * 1366322087) {
			ScriptFrame2 tile = tiles[plane][x][1 + y];
			if (tile != null && tile.textureSet != null && tile.textureSet.isTall(-1521779058)) {
				int shade = (activeHeightMaps[plane].getValue(x, y, 1862799210) + activeHeightMaps[plane].getValue(x + 1, y + 1, -2039269013)
						+ activeHeightMaps[plane].getValue(x, 1 + (y + 1), -2138404029) + activeHeightMaps[plane].getValue(x + 1, 1 + y + 1, -1898510105)) / 4 
						- (activeHeightMaps[plane].getValue(x, y, -1717324254) + activeHeightMaps[plane].getValue(1 + x, y, 1008320595) + activeHeightMaps[plane].getValue(x, 1 + y, 421481742) 
						+ activeHeightMaps[plane].getValue(x + 1, y + 1, 301738908)) / 4;
				node.attachTo(renderer, tile.textureSet, 0, shade, 893842917 * blockSize, true, (byte) 77);
			}
		}
		if (x < sizeX * 1366322087 && y < this.sizeY * -1694562477) {
			ScriptFrame2 tile = tiles[plane][1 + x][1 + y];
			if (null != tile && tile.textureSet != null && tile.textureSet.isTall(427531499)) {
				int shade = (activeHeightMaps[plane].getValue(1 + x, 1 + y, 2105943210) + activeHeightMaps[plane].getValue(1 + (x + 1), y + 1, 983164946)
						+ activeHeightMaps[plane].getValue(1 + x, 1 + (1 + y), -1766922743) + activeHeightMaps[plane].getValue(x + 1 + 1, 1 + y + 1, -1876494919)) / 4 
						- (activeHeightMaps[plane].getValue(x, y, -1439971209) + activeHeightMaps[plane].getValue(1 + x, y, -986509923) + activeHeightMaps[plane].getValue(x, 1 + y, 910694479) 
						+ activeHeightMaps[plane].getValue(x + 1, y + 1, 334105885)) / 4;
				node.attachTo(renderer, tile.textureSet, 893842917 * blockSize, shade, 893842917 * blockSize, true, (byte) 45);
			}
		}
		if (x < 1366322087 * sizeX && y > 0) {
			ScriptFrame2 tile = tiles[plane][x + 1][y - 1];
			if (tile != null && null != tile.textureSet && tile.textureSet.isTall(1902522351)) {
				int shade = (activeHeightMaps[plane].getValue(x + 1, y - 1, -710583607) + activeHeightMaps[plane].getValue(1 + (1 + x), y - 1, 1793967676)
						+ activeHeightMaps[plane].getValue(x + 1, y + 1 - 1, -2068521270) + activeHeightMaps[plane].getValue(x + 1 + 1, 1 + y - 1, 970622196)) / 4 
						- (activeHeightMaps[plane].getValue(x, y, -280524108) + activeHeightMaps[plane].getValue(1 + x, y, 1296865668) + activeHeightMaps[plane].getValue(x, 1 + y, 70956854) 
						+ activeHeightMaps[plane].getValue(1 + x, y + 1, 1867659199)) / 4;
				node.attachTo(renderer, tile.textureSet, 893842917 * blockSize, shade, -(blockSize * 893842917), true, (byte) -5);
			}
		}
	}

	/**
	 * Returns the tile's renderer slot without removing it, or null.
	 */
	public ActorBase getTileGroundDecor(int plane, int x, int y) {
		ScriptFrame2 tile = tiles[plane][x][y];
		if (null == tile) {
			return null;
		} else {
			return tile.renderer;
		}
	}

	/**
	 * Same four-neighbour pairing as addEdgeLighting.
	 */
	void shadeNodeCorners(SceneNodeBase node, int plane, int x, int y) {
		if (x < sizeX * 1366322087) {
			ScriptFrame2 tile = tiles[plane][1 + x][y];
			if (null != tile && null != tile.textureSet && tile.textureSet.isTall(-1070868176)) {
				int shade = (activeHeightMaps[plane].getValue(1 + x, y, 787707885) + activeHeightMaps[plane].getValue(1 + (x + 1), y, -675513958)
						+ activeHeightMaps[plane].getValue(1 + x, y + 1, -1239729777) + activeHeightMaps[plane].getValue(1 + (x + 1), 1 + y, 616581842)) / 4 
						- (activeHeightMaps[plane].getValue(x, y, 77003145) + activeHeightMaps[plane].getValue(1 + x, y, -1515605093) + activeHeightMaps[plane].getValue(x, y + 1, 546791723) 
						+ activeHeightMaps[plane].getValue(1 + x, y + 1, -2074516727)) / 4;
				node.attachTo(renderer, tile.textureSet, 893842917 * blockSize, shade, 0, true, (byte) 65);
			}
		}
		if (y < sizeX * 1366322087) {
			ScriptFrame2 tile = tiles[plane][x][1 + y];
			if (tile != null && tile.textureSet != null && tile.textureSet.isTall(1929726757)) {
				int shade = (activeHeightMaps[plane].getValue(x, y, 186198568) + activeHeightMaps[plane].getValue(x + 1, y + 1, 1206280283)
						+ activeHeightMaps[plane].getValue(x, 1 + (y + 1), 833922907) + activeHeightMaps[plane].getValue(x + 1, 1 + y + 1, 739592259)) / 4 
						- (activeHeightMaps[plane].getValue(x, y, 887818911) + activeHeightMaps[plane].getValue(1 + x, y, -373027019) + activeHeightMaps[plane].getValue(x, 1 + y, 1878013850) 
						+ activeHeightMaps[plane].getValue(x + 1, y + 1, -1729259330)) / 4;
				node.attachTo(renderer, tile.textureSet, 0, shade, 893842917 * blockSize, true, (byte) -28);
			}
		}
		if (x < sizeX * 1366322087 && y < this.sizeY * -1694562477) {
			ScriptFrame2 tile = tiles[plane][1 + x][1 + y];
			if (null != tile && tile.textureSet != null && tile.textureSet.isTall(-1087045012)) {
				int shade = (activeHeightMaps[plane].getValue(1 + x, 1 + y, -838012017) + activeHeightMaps[plane].getValue(1 + (x + 1), y + 1, 969765836)
						+ activeHeightMaps[plane].getValue(1 + x, 1 + (1 + y), 1302479408) + activeHeightMaps[plane].getValue(x + 1 + 1, 1 + y + 1, -1595864056)) / 4 
						- (activeHeightMaps[plane].getValue(x, y, -1768702102) + activeHeightMaps[plane].getValue(1 + x, y, 1040752665) 
						+ activeHeightMaps[plane].getValue(x, 1 + y, -1905539527) + activeHeightMaps[plane].getValue(x + 1, y + 1, 383732992)) / 4;
				node.attachTo(renderer, tile.textureSet, 893842917 * blockSize, shade, 893842917 * blockSize, true, (byte) -51);
			}
		}
		if (x < 1366322087 * sizeX && y > 0) {
			ScriptFrame2 tile = tiles[plane][x + 1][y - 1];
			if (tile != null && null != tile.textureSet && tile.textureSet.isTall(-208915515)) {
				int shade = (activeHeightMaps[plane].getValue(x + 1, y - 1, -186043276) + activeHeightMaps[plane].getValue(1 + (1 + x), y - 1, 881229409)
						+ activeHeightMaps[plane].getValue(x + 1, y + 1 - 1, -1126982752) + activeHeightMaps[plane].getValue(x + 1 + 1, 1 + y - 1, -359263275)) / 4 
						- (activeHeightMaps[plane].getValue(x, y, -1007702337) + activeHeightMaps[plane].getValue(1 + x, y, 1151830843) + activeHeightMaps[plane].getValue(x, 1 + y, 1320860959) 
						+ activeHeightMaps[plane].getValue(1 + x, y + 1, 1728544773)) / 4;
				node.attachTo(renderer, tile.textureSet, 893842917 * blockSize, shade, -(blockSize * 893842917), true, (byte) -85);
			}
		}
	}

	/**
	 * Same four-neighbour pairing as addEdgeLighting.
	 */
	void blendEdges(SceneNodeBase layer, int plane, int tx, int ty) {
		if (tx < sizeX * 1366322087) {
			ScriptFrame2 tile = this.tiles[plane][1 + tx][ty];
			if (null != tile && null != tile.textureSet && tile.textureSet.isTall(565361804)) {
				int slopeX = ((this.activeHeightMaps[plane].getValue(1 + tx, ty, 887482138)
						+ this.activeHeightMaps[plane].getValue(1 + (tx + 1), ty, -493225124)
						+ this.activeHeightMaps[plane].getValue(1 + tx, ty + 1, -1436931044)
						+ this.activeHeightMaps[plane].getValue(1 + (tx + 1), 1 + ty, -1050451637)) / 4)
						- ((this.activeHeightMaps[plane].getValue(tx, ty, 1489045678)
						+ this.activeHeightMaps[plane].getValue(1 + tx, ty, -1841592836)
						+ this.activeHeightMaps[plane].getValue(tx, ty + 1, -30040362)
						+ this.activeHeightMaps[plane].getValue(1 + tx, ty + 1, 417691832)) / 4);
				layer.attachTo(this.renderer, tile.textureSet, this.blockSize * 893842917, slopeX, 0, true, (byte) -12);
			}
		}

		if (ty < sizeX * 1366322087) {
			ScriptFrame2 tile = this.tiles[plane][tx][1 + ty];
			if (tile != null && tile.textureSet != null && tile.textureSet.isTall(1922955408)) {
				int slopeY = ((this.activeHeightMaps[plane].getValue(tx, ty, 1666186227)
						+ this.activeHeightMaps[plane].getValue(tx + 1, ty + 1, -294489111)
						+ this.activeHeightMaps[plane].getValue(tx, 1 + (ty + 1), 222777745)
						+ this.activeHeightMaps[plane].getValue(tx + 1, 1 + ty + 1, 1971538546)) / 4)
						- ((this.activeHeightMaps[plane].getValue(tx, ty, 957147962)
						+ this.activeHeightMaps[plane].getValue(1 + tx, ty, 1408326138)
						+ this.activeHeightMaps[plane].getValue(tx, 1 + ty, 2031006021)
						+ this.activeHeightMaps[plane].getValue(tx + 1, ty + 1, 246567482)) / 4);
				layer.attachTo(this.renderer, tile.textureSet, 0, slopeY, this.blockSize * 893842917, true, (byte) -26);
			}
		}

		if (tx < 1366322087 * sizeX && ty < this.sizeY * -1694562477) {
			ScriptFrame2 tile = this.tiles[plane][1 + tx][1 + ty];
			if (null != tile && tile.textureSet != null && tile.textureSet.isTall(1691634764)) {
				int slope = ((this.activeHeightMaps[plane].getValue(1 + tx, 1 + ty, -1989343066)
						+ this.activeHeightMaps[plane].getValue(1 + (tx + 1), ty + 1, 1554981205)
						+ this.activeHeightMaps[plane].getValue(1 + tx, 1 + (1 + ty), -1923293250)
						+ this.activeHeightMaps[plane].getValue(tx + 1 + 1, 1 + ty + 1, 914052382)) / 4)
						- ((this.activeHeightMaps[plane].getValue(tx, ty, 1764472874)
						+ this.activeHeightMaps[plane].getValue(1 + tx, ty, -664845967)
						+ this.activeHeightMaps[plane].getValue(tx, 1 + ty, -1679262315)
						+ this.activeHeightMaps[plane].getValue(tx + 1, ty + 1, 1862024060)) / 4);
				layer.attachTo(this.renderer, tile.textureSet, this.blockSize * 893842917, slope, this.blockSize * 893842917, true, (byte) 20);
			}
		}

		if (tx < 1366322087 * sizeX && ty > 0) {
			ScriptFrame2 tile = this.tiles[plane][tx + 1][ty - 1];
			if (tile != null && null != tile.textureSet && tile.textureSet.isTall(-149858508)) {
				int slope = ((this.activeHeightMaps[plane].getValue(tx + 1, ty - 1, -149882488)
						+ this.activeHeightMaps[plane].getValue(1 + (1 + tx), ty - 1, -503891436)
						+ this.activeHeightMaps[plane].getValue(tx + 1, ty + 1 - 1, -959400906)
						+ this.activeHeightMaps[plane].getValue(tx + 1 + 1, 1 + ty - 1, 1485515522)) / 4)
						- ((this.activeHeightMaps[plane].getValue(tx, ty, 660279890)
						+ this.activeHeightMaps[plane].getValue(1 + tx, ty, 782847317)
						+ this.activeHeightMaps[plane].getValue(tx, 1 + ty, -256409637)
						+ this.activeHeightMaps[plane].getValue(1 + tx, ty + 1, -211623760)) / 4);
				layer.attachTo(this.renderer, tile.textureSet, this.blockSize * 893842917, slope, -(this.blockSize * 893842917), true, (byte) -14);
			}
		}

	}

	/**
	 * Same neighbour pairing as renderTileEdges. endTileY works out to minTileY + height, the same
	 * far row.
	 */
	void addNearbyObjects(SceneNodeBase layerObj, int plane, int minTileX, int minTileY, int width, int height) {
		boolean yWrapped = true;
		int tx2 = minTileX;
		int endTileX = width + minTileX;
		int ty2 = minTileY - 1;
		int endTileY = 1 + (height + minTileY) - 1;

		for (int p = plane; p <= 1 + plane; ++p) {
			if (p != this.planeCount * 760375831) {

				for (int cx = tx2; cx <= endTileX; ++cx) {
					if (cx >= 0 && cx < 1366322087 * this.sizeX) {

						for (int cz = ty2; cz <= endTileY; ++cz) {
							if (cz >= 0 && cz < this.sizeY * -1694562477 && (!yWrapped || cx >= endTileX || cz >= endTileY || cz < minTileY && minTileX != cx)) {
								ScriptFrame2 sceneNode = this.tiles[p][cx][cz];
								if (sceneNode != null) {
									int heightSample = (this.activeHeightMaps[p].getValue(cx, cz, 1501138699)
											+ this.activeHeightMaps[p].getValue(1 + cx, cz, 40008643)
											+ this.activeHeightMaps[p].getValue(cx, 1 + cz, 1412616612)
											+ this.activeHeightMaps[p].getValue(1 + cx, 1 + cz, 1388007257)) / 4
											- ((this.activeHeightMaps[plane].getValue(minTileX, minTileY, -281171631)
											+ this.activeHeightMaps[plane].getValue(minTileX + 1, minTileY, 188218630)
											+ this.activeHeightMaps[plane].getValue(minTileX, minTileY + 1, -200817397)
											+ this.activeHeightMaps[plane].getValue(minTileX + 1, 1 + minTileY, 964226086)) / 4);
									Decal cache = sceneNode.spriteCache;
									Decal sheet = sceneNode.spriteSheet;
									if (cache != null && cache.isTall(-523965052)) {
										layerObj.attachTo(this.renderer, cache, -201583483 * this.tileOffset * (1 - width) + 893842917 * this.blockSize * (cx - minTileX), heightSample, 893842917 * this.blockSize * (cz - minTileY) + this.tileOffset * -201583483 * (1 - height), yWrapped, (byte) 107);
									}

									if (null != sheet && sheet.isTall(-1242123404)) {
										layerObj.attachTo(this.renderer, sheet, (cx - minTileX) * (893842917 * this.blockSize) + (1 - width) * (-201583483 * this.tileOffset), heightSample, (1 - height) * (this.tileOffset * -201583483) + this.blockSize * 893842917 * (cz - minTileY), yWrapped, (byte) 76);
									}

									for (ObjectNode2 link = sceneNode.clipShape; null != link; link = link.nextFree) {
										Element target = link.payload;
										if (null != target && target.isTall(1496602613) && (target.minX == cx || tx2 == cx) && (cz == target.minY || ty2 == cz)) {
											int spanX = target.maxX - target.minX + 1;
											int spanY = 1 + (target.maxY - target.minY);
											layerObj.attachTo(this.renderer, target, (spanX - width) * (-201583483 * this.tileOffset) + this.blockSize * 893842917 * (target.minX - minTileX), heightSample, 893842917 * this.blockSize * (target.minY - minTileY) + this.tileOffset * -201583483 * (spanY - height), yWrapped, (byte) 9);
										}
									}
								}
							}
						}
					}
				}

				--tx2;
				yWrapped = false;
			}
		}

	}

	/**
	 * Same neighbour pairing as renderTileEdges.
	 */
	void addNearbyEntities(SceneNodeBase layer, int plane, int originX, int originY, int areaWidth, int areaHeight) {
		boolean fullArea = true;
		int maxX = originX;
		int areaEndX = originX + areaWidth;
		int areaStartY = originY - 1;
		int areaEndY = originY + areaHeight;

		for (int p = plane; p <= 1 + plane; ++p) {
			if (p != this.planeCount * 760375831) {

				for (int x = maxX; x <= areaEndX; ++x) {
					if (x >= 0 && x < 1366322087 * this.sizeX) {

						for (int y = areaStartY; y <= areaEndY; ++y) {
							if (y >= 0 && y < this.sizeY * -1694562477 && (!fullArea || x >= areaEndX || y >= areaEndY || y < originY && originX != x)) {
								ScriptFrame2 tile2 = this.tiles[p][x][y];
								if (tile2 != null) {
									int heightMid = (this.activeHeightMaps[p].getValue(x, y, 870521445)
											+ this.activeHeightMaps[p].getValue(1 + x, y, -245261191)
											+ this.activeHeightMaps[p].getValue(x, 1 + y, -629501345)
											+ this.activeHeightMaps[p].getValue(1 + x, 1 + y, -1145854090)) / 4
											- ((this.activeHeightMaps[plane].getValue(originX, originY, -1754090696)
											+ this.activeHeightMaps[plane].getValue(originX + 1, originY, -577337706)
											+ this.activeHeightMaps[plane].getValue(originX, originY + 1, -522643654)
											+ this.activeHeightMaps[plane].getValue(originX + 1, 1 + originY, -1057788246)) / 4);
									Decal sprite0 = tile2.spriteCache;
									Decal sprite2 = tile2.spriteSheet;
									if (sprite0 != null && sprite0.isTall(-1872888023)) {
										layer.attachTo(this.renderer, sprite0, -201583483 * this.tileOffset * (1 - areaWidth) + 893842917 * this.blockSize * (x - originX), heightMid, 893842917 * this.blockSize * (y - originY) + this.tileOffset * -201583483 * (1 - areaHeight), fullArea, (byte) -3);
									}

									if (null != sprite2 && sprite2.isTall(-1809475618)) {
										layer.attachTo(this.renderer, sprite2, (x - originX) * (893842917 * this.blockSize) + (1 - areaWidth) * (-201583483 * this.tileOffset), heightMid, (1 - areaHeight) * (this.tileOffset * -201583483) + this.blockSize * 893842917 * (y - originY), fullArea, (byte) -36);
									}

									for (ObjectNode2 child = tile2.clipShape; null != child; child = child.nextFree) {
										Element childObj = child.payload;
										if (null != childObj && childObj.isTall(1026158414) && (childObj.minX == x || maxX == x) && (y == childObj.minY || areaStartY == y)) {
											int objSpanX = childObj.maxX - childObj.minX + 1;
											int objSpanY = 1 + (childObj.maxY - childObj.minY);
											layer.attachTo(this.renderer, childObj, (objSpanX - areaWidth) * (-201583483 * this.tileOffset) + this.blockSize * 893842917 * (childObj.minX - originX), heightMid, 893842917 * this.blockSize * (childObj.minY - originY) + this.tileOffset * -201583483 * (objSpanY - areaHeight), fullArea, (byte) 44);
										}
									}
								}
							}
						}
					}
				}

				--maxX;
				fullArea = false;
			}
		}

	}

	/**
	 * Camera entry point like drawScene. Here xs to hs are committed with maxPlane. highQuality
	 * reaches each animated entry, and maxPlane, mask and minSizeInViewport reach updateVisibility
	 * as its level, flags and rebuild bits.
	 */
	public void buildScene2(int plane, int cameraX, int cameraHeight, int cameraY, byte[][][] blockedtiles, int[] xs, int[] ys, int[] zs, int[] ws, int[] hs, int maxPlane, byte mask, int occlusionType, int cullDistance, boolean highQuality, boolean clip, int minSizeInViewport, boolean updateFogBuffer) {
		this.renderState.active = true;
		this.clipEnabled = clip;
		this.centerX = -1332254623 * (cameraX >> tileShift * -1755287871);
		this.centerY = 77185227 * (cameraY >> -1755287871 * tileShift);
		this.originPixelX = 384265553 * cameraX;
		this.maxVisibleY = cameraY * -1265579287;
		this.cameraHeight = -104386591 * cameraHeight;
		this.clampX = centerX * -1226135947 - borderTiles * 2118690677;
		if (this.clampX * 2062848765 < 0) {
			this.clipOffsetX = -(this.clampX * 1153212079);
			this.clampX = 0;
		} else {
			this.clipOffsetX = 0;
		}

		this.clampY = 1189436481 * centerY - -1899559317 * borderTiles;
		if (1484458019 * this.clampY < 0) {
			this.clipOffsetY = -(this.clampY * 154918931);
			this.clampY = 0;
		} else {
			this.clipOffsetY = 0;
		}

		this.anchorIndex = this.borderTiles * -1874049831 + -596185127 * this.centerX;
		if (this.anchorIndex * 1940788489 > this.sizeX * 1366322087) {
			this.anchorIndex = this.sizeX * 1582356271;
		}

		this.clampMaxY = this.borderTiles * -1471679977 + -1043381435 * this.centerY;
		if (this.clampMaxY * 1096578567 > sizeY * -1694562477) {
			this.clampMaxY = sizeY * 1686614357;
		}

		boolean[][] oldBlockedEdges = this.blockedEdges;
		boolean[][] oldClipMask = this.clipMask;
		if (this.clipEnabled) {
			// Test each tile column around the camera against the renderer to find the visible ones
			for (int x = 0; x < -1697498975 * borderTiles + borderTiles * -1697498975 + 2; ++x) {
				int leftEdgeBit = 0;
				int rightEdgeBit = 0;

				for (int y = 0; y < borderTiles * -1697498975 + -1697498975 * borderTiles + 2; ++y) {
					if (y > 1) {
						this.columnBuffer[y - 2] = leftEdgeBit;
					}

					leftEdgeBit = rightEdgeBit;
					int sampleX = centerX * 39402401 - -1697498975 * borderTiles + x;
					int sampleY = y + (centerY * -2022136605 - -1697498975 * borderTiles);
					if (sampleX >= 0 && sampleY >= 0 && sampleX < 1366322087 * this.sizeX && sampleY < -1694562477 * this.sizeY) {
						int leftX = sampleX << -1755287871 * this.tileShift;
						int leftZ = sampleY << -1755287871 * this.tileShift;
						int leftY = this.heightMaps[this.heightMaps.length - 1].getValue(sampleX, sampleY, -714964851) - (1000 << -1755287871 * this.tileShift - 7);
						int rightYBase = null != this.altHeightMaps ? this.altHeightMaps[0].getValue(sampleX, sampleY, -625897437) + 893842917 * this.blockSize : this.heightMaps[0].getValue(sampleX, sampleY, 1671715334) + 893842917 * this.blockSize;
						int rightY = rightYBase + (1000 << this.tileShift * -1755287871 - 7);
						rightEdgeBit = this.renderer.hashPixels(leftX, leftY, leftZ, leftX, rightY, leftZ);
						this.clipMask[x][y] = rightEdgeBit == 0;
					} else {
						rightEdgeBit = -1;
						this.clipMask[x][y] = false;
					}

					if (x > 0 && y > 0) {
						int cornerMask = this.columnBuffer[y - 1] & this.columnBuffer[y] & leftEdgeBit & rightEdgeBit;
						this.blockedEdges[x - 1][y - 1] = cornerMask == 0;
					}
				}

				this.columnBuffer[-1697498975 * borderTiles + -1697498975 * borderTiles] = leftEdgeBit;
				this.columnBuffer[borderTiles * -1697498975 + borderTiles * -1697498975 + 1] = rightEdgeBit;
			}

			if (!updateFogBuffer) {
				this.renderState.active = false;
			} else {
				this.renderState.xs = xs;
				this.renderState.ys = ys;
				this.renderState.zs = zs;
				this.renderState.ws = ws;
				this.renderState.hs = hs;
				this.renderState.commit(this.renderer, maxPlane);
			}
		} else {
			if (this.allVisible == null) {
				this.allVisible = new boolean[-1697498975 * borderTiles + -1697498975 * borderTiles + 2][borderTiles * -1697498975 + borderTiles * -1697498975 + 2];
			}

			for (int x = 0; x < this.allVisible.length; ++x) {
				for (int y = 0; y < this.allVisible[0].length; ++y) {
					this.allVisible[x][y] = true;
				}
			}

			this.clipMask = this.allVisible;
			this.blockedEdges = this.allVisible;
			this.clampX = 0;
			this.clampY = 0;
			this.anchorIndex = sizeX * 1582356271;
			this.clampMaxY = 1686614357 * sizeY;
			this.renderState.active = false;
		}

		WidgetDefinition.updateAll(this, this.renderer, (byte) -1);
		if (!this.eventBus.unique) {
			Iterator i = this.eventBus.entries.iterator();

			while (i.hasNext()) {
				Sprite sprite = (Sprite) i.next();
				i.remove();
				ConfigDefinition4.returnToPool(sprite, 304877557);
			}
		}

		if (this.animated) {
			for (int i = 0; i < this.animCount * -977436541; ++i) {
				this.animators[i].writeSample(plane, highQuality, -884079253);
			}
		}

		if (this.alternatePlanes != null) {
			this.selectPlane(true, (short) -5205);
			this.renderer.addCallback(-1, new ItemKey(1583160, 40, 127, 63, 0, 0, 0));
			this.updateVisibility(true, blockedtiles, maxPlane, mask, minSizeInViewport);
			this.renderer.resetTransform();
			this.selectPlane(false, (short) 5666);
		}

		this.updateVisibility(false, blockedtiles, maxPlane, mask, minSizeInViewport);
		if (!this.clipEnabled) {
			this.blockedEdges = oldBlockedEdges;
			this.clipMask = oldClipMask;
		}

	}

	/**
	 * Same search and removal as findEntityAt, written as a loop that exits only by return.
	 */
	public Element findObjectAt(int plane, int tx, int ty, EntityFilter filter) {
		ScriptFrame2 target = this.tiles[plane][tx][ty];
		if (target == null) {
			return null;
		} else {
			ObjectNode2 link = target.clipShape;

			Element object;
			do {
				if (null == link) {
					return null;
				}

				object = link.payload;
				if (filter == null || filter.accepts(object, -1458408678)) {
					if (object.minX == tx && ty == object.minY) {
						this.removeFromTiles(object, false, 1843219517);
						return object;
					}
				}
				link = link.nextFree;
			} while (true);
		}
	}

	/**
	 * Same pass as fillEmptyTiles2.
	 */
	public void fillBaseLevel() {
		for (int x = 0; x < 1366322087 * this.sizeX; ++x) {
			for (int y = 0; y < this.sizeY * -1694562477; ++y) {
				if (null == this.tiles[0][x][y]) {
					this.tiles[0][x][y] = new ScriptFrame2(0);
				}
			}
		}

	}

	/**
	 * Same pass as updateVisibility: enterOnly picks list slot 1 and leaves entityList out, and
	 * dpType carries the rebuild bits.
	 */
	void renderSprites(boolean enterOnly, byte[][][] visibilityMap, int maxPlane, byte mask, int dpType) {
		int startHeight = enterOnly ? 1 : 0;
		this.frontCount = 0;
		this.backCount = 0;
		this.ageTicks -= 95466939;

		int i;
		SceneNodeBase node;
		if ((dpType & 2) == 0) {
			for (node = this.frontList[startHeight]; node != null; node = node.linked) {
				this.updateAnimableHeight(node, (short) -22912);
				if (node.flags * -1100927627 != -1 && !this.canEntityMove(node, enterOnly, visibilityMap, maxPlane, mask)) {
					this.floorEntities[(this.frontCount += 1621673309) * 623359733 - 1] = node;
				}
			}
		}

		if ((dpType & 1) == 0) {
			for (node = this.activeList[startHeight]; node != null; node = node.linked) {
				this.updateAnimableHeight(node, (short) 9742);
				if (-1 != node.flags * -1100927627 && !this.canEntityMove(node, enterOnly, visibilityMap, maxPlane, mask)) {
					this.deferredQueue[(this.backCount += 1687818415) * 28001871 - 1] = node;
				}
			}

			for (node = this.backList[startHeight]; null != node; node = node.linked) {
				this.updateAnimableHeight(node, (short) 18559);
				if (-1100927627 * node.flags != -1 && !this.canEntityMove(node, enterOnly, visibilityMap, maxPlane, mask)) {
					if (node.isTransparent((byte) 2)) {
						this.deferredQueue[(this.backCount += 1687818415) * 28001871 - 1] = node;
					} else {
						this.floorEntities[(this.frontCount += 1621673309) * 623359733 - 1] = node;
					}
				}
			}

			if (!enterOnly) {
				for (i = 0; i < 695279063 * this.entryCount; ++i) {
					this.updateAnimableHeight(this.entityList[i], (short) 20629);
					if (-1 != -1100927627 * this.entityList[i].flags && !this.canEntityMove(this.entityList[i], enterOnly, visibilityMap, maxPlane, mask)) {
						if (this.entityList[i].isTransparent((byte) 2)) {
							this.deferredQueue[(this.backCount += 1687818415) * 28001871 - 1] = this.entityList[i];
						} else {
							this.floorEntities[(this.frontCount += 1621673309) * 623359733 - 1] = this.entityList[i];
						}
					}
				}
			}
		}

		if (this.frontCount * 623359733 > 0) {
			this.sortByPriority(this.floorEntities, 0, 623359733 * this.frontCount - 1);

			for (i = 0; i < this.frontCount * 623359733; ++i) {
				this.updateEntity(this.floorEntities[i], this.layerArray);
			}
		}

		if (this.animated) {
			this.renderer.setGradientsAlt(0, null);
		}

		int maxX;
		if ((dpType & 2) == 0) {
			for (int p = 0; p < 760375831 * this.planeCount; ++p) {
				if (p >= maxPlane && null != visibilityMap) {
					int width = this.blockedEdges.length;
					if (width + this.clampX * 2062848765 > this.sizeX * 1366322087) {
						width -= this.clampX * 2062848765 + this.blockedEdges.length - this.sizeX * 1366322087;
					}

					maxX = this.blockedEdges[0].length;
					if (this.blockedEdges[0].length + this.clampY * 1484458019 > -1694562477 * this.sizeY) {
						maxX -= this.blockedEdges[0].length + this.clampY * 1484458019 - -1694562477 * this.sizeY;
					}

					boolean[][] plane2Clip = this.clipMask;
					if (this.clipEnabled) {
						for (int tx = this.clipOffsetX * -1087704045; tx < width; ++tx) {
							int sampleX = tx + this.clampX * 2062848765 - -1087704045 * this.clipOffsetX;

							for (int ty = 1827133873 * this.clipOffsetY; ty < maxX; ++ty) {
								plane2Clip[tx][ty] = false;
								if (this.blockedEdges[tx][ty]) {
									int sampleY = ty + this.clampY * 1484458019 - this.clipOffsetY * 1827133873;

									// The topmost plane from p down holding a tile of this level decides whether it is drawn
									for (int start = p; start >= 0; --start) {
										if (this.tiles[start][sampleX][sampleY] != null && p == this.tiles[start][sampleX][sampleY].opacity) {
											if (start >= maxPlane && visibilityMap[start][sampleX][sampleY] == mask || this.renderState.isBlocked(p, sampleX, sampleY)) {
												plane2Clip[tx][ty] = false;
											} else {
												plane2Clip[tx][ty] = true;
											}
											break;
										}
									}
								}
							}
						}
					}

					this.activeHeightMaps[p].markRegion(this.centerX * 39402401, this.centerY * -2022136605, this.borderTiles * -1697498975, this.clipMask, false, dpType);
				} else {
					int width = this.blockedEdges.length;
					if (this.clampX * 2062848765 + this.blockedEdges.length > 1366322087 * this.sizeX) {
						width -= this.clampX * 2062848765 + this.blockedEdges.length - this.sizeX * 1366322087;
					}

					maxX = this.blockedEdges[0].length;
					if (this.blockedEdges[0].length + this.clampY * 1484458019 > this.sizeY * -1694562477) {
						maxX -= this.clampY * 1484458019 + this.blockedEdges[0].length - this.sizeY * -1694562477;
					}

					boolean[][] noPath = this.clipMask;
					if (this.clipEnabled) {
						for (int tx = this.clipOffsetX * -1087704045; tx < width; ++tx) {
							int sampleX = tx + this.clampX * 2062848765 - -1087704045 * this.clipOffsetX;

							for (int ty = this.clipOffsetY * 1827133873; ty < maxX; ++ty) {
								if (this.blockedEdges[tx][ty] && !this.renderState.isBlocked(p, sampleX, ty + this.clampY * 1484458019 - 1827133873 * this.clipOffsetY)) {
									noPath[tx][ty] = true;
								} else {
									noPath[tx][ty] = false;
								}
							}
						}
					}

					this.activeHeightMaps[p].markRegion(this.centerX * 39402401, this.centerY * -2022136605, this.borderTiles * -1697498975, this.clipMask, true, dpType);
				}
			}
		}

		if (this.backCount * 28001871 > 0) {
			this.sortByPriorityDesc(this.deferredQueue, 0, 28001871 * this.backCount - 1);

			for (i = 0; i < this.backCount * 28001871; ++i) {
				this.updateEntity(this.deferredQueue[i], this.layerArray);
			}
		}
	}

	/**
	 * Same depth-key update as updateAnimableHeight, without the exception wrapping.
	 */
	void updateSpriteHeight(SceneNodeBase layer) {
		Coordinate position = layer.getTransform().state;
		this.renderer.inverseTransform((int) position.x, (int) position.y + (layer.getBg((byte) -121) >> 1), (int) position.z, this.cameraOffset);
		layer.flags = -194348323 * (int) this.cameraOffset[2];
	}

	// Partitions around the middle node, deeper nodes first
	void sortByDepth(SceneNodeBase[] nodes, int start, int end) {
		if (start < end) {
			int mid = (end + start) / 2;
			int marker = start;
			SceneNodeBase pivot = nodes[mid];
			nodes[mid] = nodes[end];
			nodes[end] = pivot;
			int pivotDepth = pivot.flags * -1100927627;

			for (int i = start; i < end; ++i) {
				// Equal depths never move before the pivot. With a pivot depth of 10, a node
				// of depth 11 goes before the pivot at an even index but stays after it at an odd
				// one. Depths one apart can therefore end up in either order.
				if (nodes[i].flags * -1100927627 > pivotDepth + (i & 1)) {
					SceneNodeBase temp = nodes[i];
					nodes[i] = nodes[marker];
					nodes[marker++] = temp;
				}
			}

			nodes[end] = nodes[marker];
			nodes[marker] = pivot;
			this.sortByPriorityDesc(nodes, start, marker - 1);
			this.sortByPriorityDesc(nodes, marker + 1, end);
		}

	}

	/**
	 * Same sort as sortByDepth.
	 */
	void sortEntriesByDepth(SceneNodeBase[] nodes, int start, int end) {
		if (start < end) {
			int mid = (end + start) / 2;
			int marker = start;
			SceneNodeBase pivot = nodes[mid];
			nodes[mid] = nodes[end];
			nodes[end] = pivot;
			int pivotDepth = pivot.flags * -1100927627;

			for (int i = start; i < end; ++i) {
				if (nodes[i].flags * -1100927627 > pivotDepth + (i & 1)) {
					SceneNodeBase temp = nodes[i];
					nodes[i] = nodes[marker];
					nodes[marker++] = temp;
				}
			}

			nodes[end] = nodes[marker];
			nodes[marker] = pivot;
			this.sortByPriorityDesc(nodes, start, marker - 1);
			this.sortByPriorityDesc(nodes, marker + 1, end);
		}

	}


    /**
     * One partition step like sortByPriority, after which sortByPriority finishes both halves.
     */
    void quickSortByPriority(SceneNodeBase[] nodes, int low, int high) {
        if (low < high) {
            int mid = (high + low) / 2;
            int store = low;
            SceneNodeBase pivot = nodes[mid];
            nodes[mid] = nodes[high];
            nodes[high] = pivot;
            int pivotKey = pivot.flags * -1100927627;
            for (int index = low; index < high; index++) {
                // odd positions also take keys equal to the pivot
                if (-1100927627 * nodes[index].flags < pivotKey + (index & 1)) {
                    SceneNodeBase swap = nodes[index];
                    nodes[index] = nodes[store];
                    nodes[store++] = swap;
                }
            }
            nodes[high] = nodes[store];
            nodes[store] = pivot;
            this.sortByPriority(nodes, low, store - 1);
            this.sortByPriority(nodes, 1 + store, high);
        }
    }

    public void onFrame(int tick) {

    }

    /**
     * Same test as canEntityMove; fast plays the role of suppressUpdate and skips applyHeight.
     */
    boolean isReachable(SceneNodeBase object, boolean fast, byte[][][] worldAreas, int plane, byte dstArea) {
        if (!this.clipEnabled)
            return false;
        else {
            int lastX;
            int lastY;
            int firstX;
            int firstY;
            int tileX;
            int tileY;
            if (object instanceof Element) {
                firstX = ((Element) object).maxX;
                lastX = ((Element) object).maxY;
                firstY = ((Element) object).minX;
                lastY = ((Element) object).minY;

                for (tileX = firstY; tileX <= firstX; ++tileX) {
                    for (tileY = lastY; tileY <= lastX; ++tileY) {
                        if (object.subLevel < 760375831 * this.planeCount && tileX >= this.clampX * 2062848765 && tileX < this.anchorIndex * 1940788489 && tileY >= 1484458019 * this.clampY && tileY < this.clampMaxY * 1096578567) {
                            if (null != worldAreas && object.plane >= plane && dstArea == worldAreas[object.plane][tileX][tileY] || !object.isSolid(1107886775)
                                    || object.canEnter(this.renderer, (byte) -79)) {
                                if (!fast && tileX >= 39402401 * this.centerX - 16 && tileX <= this.centerX * 39402401 + 16
                                        && tileY >= -2022136605 * this.centerY - 16 && tileY <= this.centerY * -2022136605 + 16) {
                                    object.applyHeight(this.renderer, 2111245812);
                                }
                                return true;
                            }
                            return false;
                        }
                    }
                }
                return true;
            } else {
                Coordinate targetLocation = object.getTransform().state;
                firstX = (int) targetLocation.x >> -1755287871 * this.tileShift;
                lastX = (int) targetLocation.z >> -1755287871 * this.tileShift;
                if (object.subLevel < 760375831 * this.planeCount && firstX >= this.clampX * 2062848765
                        && firstX < this.anchorIndex * 1940788489 && lastX >= 1484458019 * this.clampY
                        && lastX < this.clampMaxY * 1096578567) {
                    if (null != worldAreas && object.plane >= plane
                            && dstArea == worldAreas[object.plane][firstX][lastX]
                            || !object.isSolid(174685912) || object.canEnter(this.renderer, (byte) 27)) {
                        if (!fast && firstX >= this.centerX * 39402401 - 16
                                && firstX <= this.centerX * 39402401 + 16
                                && lastX >= this.centerY * -2022136605 - 16
                                && lastX <= this.centerY * -2022136605 + 16) {
                            object.applyHeight(this.renderer, -22159508);
                        }

                        return true;
                    } else {
                        return false;
                    }
                } else {
                    return true;
                }
            }
        }
    }

    /**
     * The step after the scene is drawn (CircularList.renderWorld): the dynamic entities added for
     * this frame (entityList) are taken off their tiles again, as clearPending does; it is the one
     * original method of this class of that shape that nothing else calls.
     */
    public void commitFrame(int guard) {
        this.clearPending(guard);
    }

    /**
     * Same pass as clearTileEntities, with runtime failures wrapped.
     */
    public void clearPending(int unused) {
        try {
            for (int index = 0; index < this.entryCount * 695279063; ++index) {
                this.removeFromTiles(this.entityList[index], true, -1200895608);
                this.entityList[index] = null;
            }

            this.entryCount = 0;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "rv.g(" + ')');
        }
    }

    /**
     * Same as renderColumn, with tileX as the top plane and (tileY, frame) as the sampled point.
     */
    public boolean tickLayers(AbstractBaseCodec canvas, int tileX, int tileY, int frame, boolean[] flags) {
        boolean flag = false;
        if (this.activeHeightMaps != this.altHeightMaps) {
            int baseHeight = this.heightMaps[tileX].sampleInterpolated(tileY, frame, -1652143655);
            for (int plane = 0; plane <= tileX; ++plane) {
                SampledGrid hm = this.heightMaps[plane];
                if (null == hm) {
                    continue;
                }

                int elevation = baseHeight - hm.sampleInterpolated(tileY, frame, -1939371190);
                if (null != flags) {
                    flags[plane] = hm.intersects(canvas, tileY, elevation, frame, 0, false);
                    if (!flags[plane]) {
                        continue;
                    }
                }

                hm.drawFlatShaded(canvas, tileY, elevation, frame, 0, false);
                flag = true;
            }
        }
        return flag;
    }

    /**
     * Same as tickLayers.
     */
    public boolean tickLayersFlagged(AbstractBaseCodec canvas, int tileX, int tileY, int frame, boolean[] flags) {
        boolean flag = false;
        if (this.activeHeightMaps != this.altHeightMaps) {
            int baseHeight = this.heightMaps[tileX].sampleInterpolated(tileY, frame, 73928518);
            for (int plane = 0; plane <= tileX; ++plane) {
                SampledGrid hm = this.heightMaps[plane];
                if (null == hm) {
                    continue;
                }

                int elevation = baseHeight - hm.sampleInterpolated(tileY, frame, -1891794734);
                if (null != flags) {
                    flags[plane] = hm.intersects(canvas, tileY, elevation, frame, 0, false);
                    if (!flags[plane]) {
                        continue;
                    }
                }

                hm.drawFlatShaded(canvas, tileY, elevation, frame, 0, false);
                flag = true;
            }
        }
        return flag;
    }

    /**
     * Same as drawLayers, with tileX as the top plane and (tileY, frame) as the point; planes
     * whose flag is false are skipped before the grid is read.
     */
    public void drawLayerSelected(AbstractBaseCodec canvas, int tileX, int tileY, int frame, boolean[] flags) {
        if (this.activeHeightMaps != this.altHeightMaps) {
            int baseHeight = this.heightMaps[tileX].sampleInterpolated(tileY, frame, 1745355296);
            for (int plane = 0; plane <= tileX; ++plane) {
                if (flags != null && !flags[plane]) {
                    continue;
                }

                SampledGrid hm = this.heightMaps[plane];
                if (null == hm) {
                    continue;
                }

                hm.drawBlended(canvas, tileY, baseHeight - hm.sampleInterpolated(tileY, frame, -608680121), frame, 0, false);
            }
        }
    }

    /**
     * Same handling as updateEntity.
     */
    void placeObject(SceneNodeBase object, Bounds[] views) {
        if (this.animated) {
            int modelCount = object.countModelsOf(views, (byte) -44);
            this.renderer.setGradientsAlt(modelCount, views);
        }

        if (this.activeHeightMaps == this.altHeightMaps) {
            int originX = 0;
            int originY = 0;
            Coordinate position = object.getTransform().state;
            int rawX;
            int rawY;
            if (object instanceof Element) {
                rawX = ((Element) object).minX;
                rawY = ((Element) object).minY;
            } else {
                rawX = (int) position.x >> -1755287871 * this.tileShift;
                rawY = (int) position.z >> -1755287871 * this.tileShift;
            }

            int clampedX = Math.min(1366322087 * this.sizeX - 1, Math.max(0, rawX));
            int clampedY = Math.min(this.sizeY * -1694562477 - 1, Math.max(0, rawY));
            ItemKey marker = new ItemKey();
            marker.tileX = this.getTileColor(clampedX, clampedY, (byte) 65) * -840955937;
            marker.tileY = this.getTileOverlayId(clampedX, clampedY, (byte) -41) * 1499963979;
            marker.tileZ = this.getShapeAt(clampedX, clampedY, -315759867) * 795446111;
            marker.offsetX = this.lightAt(clampedX, clampedY, (byte) 14) * 1169800187;
            marker.level = this.getTileFlags(clampedX, clampedY, (byte) -75) * 1779443001;
            marker.variant = this.getFlags(clampedX, clampedY, (byte) 60) * -381911141;
            this.renderer.removeCallback(this.heightMaps[0].sampleInterpolated((int) position.x, (int) position.z, -1829976525), marker);
        }

        Sprite objectAt = object.getObjectAt(this.renderer, (short) 610);
        if (null != objectAt) {
            if (objectAt.pending) {
                objectAt.node = object;
                this.eventBus.addSpriteChecked(objectAt, -1339693824);
            } else {
                ConfigDefinition4.returnToPool(objectAt, 1206887803);
            }

        }
    }

    /**
     * Returns the tile's colourTable without removing it, or null when the tile does not exist.
     */
    public SceneEntity getLocation(int plane, int x, int y, int unused) {
        try {
            ScriptFrame2 tile = this.tiles[plane][x][y];
            return tile == null ? null : tile.colourTable;
        } catch (RuntimeException context) {
            throw ExceptionWrapper.wrapException(context, "rv.ar(" + ')');
        }
    }

    /**
     * Sets the tile's textureSet slot and pushes the object onto a render list by the usual rule.
     * location must not be null, and an object already in the slot stays on its list.
     */
    public void addLocation(int plane, int x, int y, MultiModelEntity location, int unused) {
        ScriptFrame2 tile;
        int orientation;
        try {
            tile = this.getOrCreateTile(plane, x, y, 1324585400);
            if (null != tile) {
                tile.textureSet = location;
                orientation = this.activeHeightMaps == this.altHeightMaps ? 1 : 0;
                if (location.isOccupied(-546143618)) {
                    // Decal is pushed onto the head of one of three linked lists: animated
                    // foreground, static foreground or background. List 1 is used while the
                    // alternate height maps are active, list 0 otherwise.
                    if (location.isTransparent((byte) 2)) {
                        location.linked = this.activeList[orientation];
                        this.activeList[orientation] = location;
                    } else {
                        location.linked = this.frontList[orientation];
                        this.frontList[orientation] = location;
                    }
                } else {
                    location.linked = this.backList[orientation];
                    this.backList[orientation] = location;
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "rv.t(" + ')');
        }
    }

    /**
     * Same as computeShadingAll.
     */
    public void resetLevels() {
        this.computeShadingRange(1, 760375831 * this.planeCount, 1315107809);
    }

    /**
     * Returns the tile, creating the whole column from plane down to 0 when it is missing. In a
     * bridged column, a missing tile at the top selected plane is not created and null is
     * returned; for example, with four planes plane 3 gives null. Callers skip their placement
     * then.
     */
    ScriptFrame2 getOrCreateTile(int plane, int x, int y, int unused) {
        try {
            if (this.tiles[plane][x][y] == null) {
                boolean fill = null != this.tiles[0][x][y] && null != this.tiles[0][x][y].parentFrame;
                if (fill && plane >= this.planeCount * 760375831 - 1) {
                    return null;
                }

                this.fillTileColumn(plane, x, y, 565058663);
            }

            return this.tiles[plane][x][y];
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "rv.c(" + ')');
        }
    }

    /**
     * Same as computeShadingAll.
     */
    public void clearLevels() {
        this.computeShadingRange(1, 760375831 * this.planeCount, 1315107809);
    }

    /**
     * Takes the paletteTable object out of the tile, unlinking and clearing it; null when there is
     * none.
     */
    public SceneEntity takeTerrain(int plane, int x, int y) {
        ScriptFrame2 tile = this.tiles[plane][x][y];
        if (null != tile) {
            this.unlinkFromLists(tile.paletteTable, (byte) -18);
            if (null != tile.paletteTable) {
                SceneEntity terrain = tile.paletteTable;
                tile.paletteTable = null;
                return terrain;
            }
        }
        return null;
    }

    /**
     * Same registration as registerChunk, with the loop names exchanged: x walks rows and y walks
     * columns. occupancy is still indexed by plane, column, row.
     */
    public void queueMapRegion(SoundTone effect) {
        if (this.animCount * -977436541 >= 65239) {
            return;
        }
        Bounds model = effect.output;
        this.animators[this.animCount * -977436541] = effect;
        this.pendingFlags[this.animCount * -977436541] = false;
        this.animCount -= 711537109;
        int startLevel = -791101981 * effect.flags;
        if (effect.noiseEnabled) {
            startLevel = 0;
        }
        int endLevel = -791101981 * effect.flags;
        if (effect.invertSample) {
            endLevel = this.planeCount * 760375831 - 1;
        }

        for (int level = startLevel; level <= endLevel; ++level) {
            int envelopeIndex = 0;
            int minX = model.getY(1314620812) - model.getLimitB(-1811700755) + this.tileOffset * -201583483 >> -1755287871 * this.tileShift;
            if (minX < 0) {
                envelopeIndex -= minX;
                minX = 0;
            }

            int maxX = model.getY(-233373457) + model.getLimitB(815563679) - -201583483 * this.tileOffset >> this.tileShift * -1755287871;
            if (maxX >= this.sizeY * -1694562477) {
                maxX = -1694562477 * this.sizeY - 1;
            }

            for (int x = minX; x <= maxX; ++x) {
                short envelope = effect.envelopePoints[envelopeIndex++];
                int startY = (model.getLevel((byte) -42) - model.getLimitB(679343217) + -201583483 * this.tileOffset >> this.tileShift * -1755287871) + (envelope >>> 8);
                int endY = (envelope & 255) + startY - 1;
                if (startY < 0) {
                    startY = 0;
                }

                if (endY >= this.sizeX * 1366322087) {
                    endY = 1366322087 * this.sizeX - 1;
                }

                for (int y = startY; y <= endY; ++y) {
                    // the effect index goes into the first free 16-bit slot of the cell
                    long l = this.occupancy[level][y][x];
                    if ((l & 65535L) == 0L) {
                        this.occupancy[level][y][x] = l | this.animCount * -977436541;
                    } else if ((l & 4294901760L) == 0L) {
                        this.occupancy[level][y][x] = l | (long) (-977436541 * this.animCount) << 16;
                    } else if (0L == (l & 281470681743360L)) {
                        this.occupancy[level][y][x] = l | (long) (-977436541 * this.animCount) << 32;
                    } else if (0L == (l & -281474976710656L)) {
                        this.occupancy[level][y][x] = l | (long) (this.animCount * -977436541) << 48;
                    }
                }
            }
        }

        if (-1 != effect.duration * 2105497) {
            List pathList = (List) this.cachedPaths.get(effect.duration * 2105497);
            if (pathList == null) {
                pathList = new ArrayList();
                this.cachedPaths.put(2105497 * effect.duration, pathList);
            }

            ((List) pathList).add(effect);
            Bounds lastPos = (Bounds) this.chunkInfoMap.get(effect.duration * 2105497);
            if (lastPos != null) {
                effect.output.setCurrentAlt(lastPos.getCurrent(300665273), (byte) 91);
                effect.output.reset(lastPos.getTarget(1900205621), lastPos.getRemaining((short) -27295), (byte) 1);
            }

        }
    }

    /**
     * Same registration as queueMapRegion.
     */
    public void queueMapRegionAlt(SoundTone effect) {
        if (this.animCount * -977436541 >= 65239) {
            return;
        }

        Bounds model = effect.output;
        this.animators[this.animCount * -977436541] = effect;
        this.pendingFlags[this.animCount * -977436541] = false;
        this.animCount -= 711537109;
        int startLevel = -791101981 * effect.flags;
        if (effect.noiseEnabled) {
            startLevel = 0;
        }
        int endLevel = -791101981 * effect.flags;
        if (effect.invertSample) {
            endLevel = this.planeCount * 760375831 - 1;
        }

        for (int level = startLevel; level <= endLevel; ++level) {
            int envelopeIndex = 0;
            int minX = model.getY(-2066406765) - model.getLimitB(1002338868) + this.tileOffset * -201583483 >> -1755287871 * this.tileShift;
            if (minX < 0) {
                envelopeIndex -= minX;
                minX = 0;
            }

            int maxX = model.getY(-547237771) + model.getLimitB(-103538110) - -201583483 * this.tileOffset >> this.tileShift * -1755287871;
            if (maxX >= this.sizeY * -1694562477) {
                maxX = -1694562477 * this.sizeY - 1;
            }

            for (int x = minX; x <= maxX; ++x) {
                short envelope = effect.envelopePoints[envelopeIndex++];
                int startY = (model.getLevel((byte) -4) - model.getLimitB(-1857446255) + -201583483 * this.tileOffset >> this.tileShift * -1755287871) + (envelope >>> 8);
                int endY = (envelope & 255) + startY - 1;
                if (startY < 0) {
                    startY = 0;
                }

                if (endY >= this.sizeX * 1366322087) {
                    endY = 1366322087 * this.sizeX - 1;
                }

                for (int y = startY; y <= endY; ++y) {
                    // the effect index goes into the first free 16-bit slot of the cell
                    long l = this.occupancy[level][y][x];
                    if ((l & 65535L) == 0L) {
                        this.occupancy[level][y][x] = l | this.animCount * -977436541;
                    } else if ((l & 4294901760L) == 0L) {
                        this.occupancy[level][y][x] = l | (long) (-977436541 * this.animCount) << 16;
                    } else if (0L == (l & 281470681743360L)) {
                        this.occupancy[level][y][x] = l | (long) (-977436541 * this.animCount) << 32;
                    } else if (0L == (l & -281474976710656L)) {
                        this.occupancy[level][y][x] = l | (long) (this.animCount * -977436541) << 48;
                    }
                }
            }
        }

        if (-1 != effect.duration * 2105497) {
            List pathList = (List) this.cachedPaths.get(effect.duration * 2105497);
            if (pathList == null) {
                pathList = new ArrayList();
                this.cachedPaths.put(2105497 * effect.duration, pathList);
            }

            ((List) pathList).add(effect);
            Bounds lastPos = (Bounds) this.chunkInfoMap.get(effect.duration * 2105497);
            if (lastPos != null) {
                effect.output.setCurrentAlt(lastPos.getCurrent(1119162287), (byte) -70);
                effect.output.reset(lastPos.getTarget(325285616), lastPos.getRemaining((short) -21782), (byte) 1);
            }
        }
    }

    /**
     * Same mask pass as buildEdgeMasks, with the loop names exchanged: x walks rows and y walks
     * columns, so findMatchingObject receives (y, x) as column and row.
     */
    public void applyShadows() {
        for (int index = 0; index < -977436541 * this.animCount; ++index) {
            if (!this.pendingFlags[index]) {
                SoundTone effect = this.animators[index];
                Bounds model = effect.output;
                int plane = -791101981 * effect.flags;
                int radius = model.getLimitB(243614444) - this.tileOffset * -201583483;
                int size = 1 + (2 * radius >> this.tileShift * -1755287871);
                int envelopeRow = 0;
                int[] shades = new int[size * size];
                int baseY = model.getLevel((byte) -9) - radius >> -1755287871 * this.tileShift;
                int minX = model.getY(1179258899) - radius >> this.tileShift * -1755287871;
                int maxX = model.getY(-495859543) + radius >> this.tileShift * -1755287871;
                if (minX < 0) {
                    envelopeRow -= minX;
                    minX = 0;
                }

                if (maxX >= this.sizeY * -1694562477) {
                    maxX = this.sizeY * -1694562477 - 1;
                }

                for (int x = minX; x <= maxX; ++x) {
                    short envelope = effect.envelopePoints[envelopeRow];
                    int shadeIndex = envelopeRow * size + (envelope >>> 8);
                    int startY = baseY + (envelope >>> 8);
                    int endY = startY + (envelope & 255) - 1;
                    if (startY < 0) {
                        shadeIndex -= startY;
                        startY = 0;
                    }

                    if (endY >= 1366322087 * this.sizeX) {
                        endY = this.sizeX * 1366322087 - 1;
                    }

                    for (int y = startY; y <= endY; ++y) {
                        int shade = 1;
                        Element element = this.findMatchingObject(plane, y, x, null, 1941775229);
                        if (element != null && element.shapeType != 0) {
                            if (1 == element.shapeType) {
                                boolean hasLeft = y - 1 >= startY;
                                boolean hasRight = 1 + y <= endY;
                                if (!hasLeft && 1 + x <= maxX) {
                                    short neighbor = effect.envelopePoints[1 + envelopeRow];
                                    int edge = (neighbor >>> 8) + baseY;
                                    hasLeft = y > edge && y < edge + (neighbor & 255);
                                }

                                if (!hasRight && x - 1 >= minX) {
                                    short neighbor = effect.envelopePoints[envelopeRow - 1];
                                    int edge = baseY + (neighbor >>> 8);
                                    hasRight = y > edge && y < (neighbor & 255) + edge;
                                }

                                if (hasLeft && !hasRight) {
                                    shade = 4;
                                } else if (hasRight && !hasLeft) {
                                    shade = 2;
                                }
                            } else {
                                boolean hasLeft = y - 1 >= startY;
                                boolean hasRight = y + 1 <= endY;
                                if (!hasLeft && x - 1 >= minX) {
                                    short neighbor = effect.envelopePoints[envelopeRow - 1];
                                    int edge = (neighbor >>> 8) + baseY;
                                    hasLeft = y > edge && y < edge + (neighbor & 255);
                                }

                                if (!hasRight && 1 + x <= maxX) {
                                    short neighbor = effect.envelopePoints[envelopeRow + 1];
                                    int edge = baseY + (neighbor >>> 8);
                                    hasRight = y > edge && y < edge + (neighbor & 255);
                                }

                                if (hasLeft && !hasRight) {
                                    shade = 3;
                                } else if (hasRight && !hasLeft) {
                                    shade = 5;
                                }
                            }
                        }

                        shades[shadeIndex++] = shade;
                    }
                    ++envelopeRow;
                }
                this.pendingFlags[index] = true;
                if (debugFlag) {
                    this.activeHeightMaps[plane].copyInto(model, shades);
                }
            }
        }
    }

    /**
     * Same placement as addLocation, without the exception wrapping.
     */
    public void setLocation(int plane, int x, int y, MultiModelEntity location) {
        ScriptFrame2 tile = this.getOrCreateTile(plane, x, y, 994469903);
        if (null != tile) {
            tile.textureSet = location;
            int listIndex = this.activeHeightMaps == this.altHeightMaps ? 1 : 0;
            if (location.isOccupied(-546143618)) {
                if (location.isTransparent((byte) 2)) {
                    location.linked = this.activeList[listIndex];
                    this.activeList[listIndex] = location;
                } else {
                    location.linked = this.frontList[listIndex];
                    this.frontList[listIndex] = location;
                }
            } else {
                location.linked = this.backList[listIndex];
                this.backList[listIndex] = location;
            }

        }
    }

    /**
     * Returns the tile's spriteCache without removing it, or null.
     */
    public Decal getTileEntity(int plane, int x, int y) {
        ScriptFrame2 tile = this.tiles[plane][x][y];
        return tile == null ? null : tile.spriteCache;
    }

    /**
     * Takes the textureSet object out of the tile, unlinking and clearing it; null when there is
     * none.
     */
    public MultiModelEntity takeLocation(int plane, int x, int y, int unused) {
        try {
            ScriptFrame2 tile = this.tiles[plane][x][y];
            if (tile == null) {
                return null;
            } else {
                this.unlinkFromLists(tile.textureSet, (byte) 8);
                if (tile.textureSet != null) {
                    MultiModelEntity floorDecor = tile.textureSet;
                    tile.textureSet = null;
                    return floorDecor;
                } else {
                    return null;
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "rv.af(" + ')');
        }
    }

    /**
     * Same as markDirtyAt.
     */
    public void notifyKeyed(int key, int valueA, int valueB) {
        List pathList = (List) this.cachedPaths.get(key);
        if (null == pathList) {
            return;
        }

        for (SoundTone effect : (List<SoundTone>) pathList) {
            effect.output.reset(valueA, valueB, (byte) 1);
        }

    }

    /**
     * Same as markDirtyAt.
     */
    public void notifyKeyedAlt(int key, int valueA, int valueB) {
        List pathList = (List) this.cachedPaths.get(key);
        if (null == pathList) {
            return;
        }

        for (SoundTone effect : (List<SoundTone>) pathList) {
            effect.output.reset(valueA, valueB, (byte) 1);
        }

    }

    /**
     * Same rebuild as getFirstGroupMap.
     */
    public HashMap snapshotLookup() {
        this.chunkInfoMap.clear();
        Iterator entries = this.cachedPaths.entrySet().iterator();

        while (entries.hasNext()) {
            Map.Entry entry = (Map.Entry) entries.next();
            this.chunkInfoMap.put(entry.getKey(), ((SoundTone) ((List) entry.getValue()).get(0)).output);
        }

        return this.chunkInfoMap;
    }

    /**
     * Same rebuild as getFirstGroupMap.
     */
    public HashMap snapshotLookupB() {
        this.chunkInfoMap.clear();
        Iterator entries = this.cachedPaths.entrySet().iterator();

        while (entries.hasNext()) {
            Map.Entry entry = (Map.Entry) entries.next();
            this.chunkInfoMap.put(entry.getKey(), ((SoundTone) ((List) entry.getValue()).get(0)).output);
        }

        return this.chunkInfoMap;
    }

    /**
     * Same rebuild as getFirstGroupMap.
     */
    public HashMap snapshotLookupC() {
        this.chunkInfoMap.clear();
        Iterator entries = this.cachedPaths.entrySet().iterator();

        while (entries.hasNext()) {
            Map.Entry entry = (Map.Entry) entries.next();
            this.chunkInfoMap.put(entry.getKey(), ((SoundTone) ((List) entry.getValue()).get(0)).output);
        }

        return this.chunkInfoMap;
    }

    /**
     * Same as setLookupTable: the caller's map itself becomes chunkInfoMap.
     */
    public void setLookupBuffers(HashMap map) {
        this.chunkInfoMap = map;
    }

    static void warmUp(int unused) {
        try {
            return;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "rv.m(" + ')');
        }
    }

    /**
     * Returns the fallback session when the game state is nonzero and isSupportedType rejects it,
     * and the default session otherwise, so state 0 always gets the default.
     */
    public static PacketWriter getClientSettings(int unused) {
        try {
            if (!ScriptOps7.isSupportedType(462140083 * client.gameState, -1431335126) && 462140083 * client.gameState != 0) {
                return client.fallbackSession;
            }
            return client.defaultSession;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "rv.fk(" + ')');
        }
    }

    /** Same as getClientSettings. */
    public static PacketWriter getPacketWriter(int unused) {
        return getClientSettings(unused);
    }

    /** Same as getClientSettings. */
    public static PacketWriter getWriter(int unused) {
        return getClientSettings(unused);
    }

    /** Same as getClientSettings (MonotonicClock.resizeGameView: the session the window size is sent on). */
    public static PacketWriter getInstance(int unused) {
        return getClientSettings(unused);
    }

    /**
     * Looks up the cached entry for the region and the isF2P flag. Returns its slot id for level,
     * or -1 when there is no entry or level is outside 0 to length - 1.
     */
    public static int getMapFlags(int mapRegion, int level, boolean isF2P, int unused) {
        try {
            Spans rev = CollisionCache.lookupCachedEntry(mapRegion, isF2P, (byte) -65);
            if (rev == null) {
                return -1;
            }

            if (level >= 0 && level < rev.slotIds.length) {
                return rev.slotIds[level];
            }

            return -1;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "rv.m(" + ')');
        }
    }

    static final void runOpcode75(ScriptState cs, int unused) {
        try {
            // The stack size is lowered first and the slot at the new size is read, which pops one
            // int. That value is the lookup key, and the value shifted right by 16 indexes
            // ParamTypes.groups before popStackInto reads further operands.
            int value = cs.intStack[(cs.intStackSize -= 1418279309) * -1503809211];
            SceneObject5.popStackInto(ParamUtil.lookupEntry(value, -99984911), ParamTypes.groups[value >> 16], cs, (byte) 7);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "rv.fl(" + ')');
        }
    }

    static final void runOpcode181(ScriptState ss, byte unused) {
        try {
            // useSecondary picks which component reference supplies the operand.
            WidgetRef component = ss.useSecondary ? ss.secondaryRef : ss.primaryRef;
            Mode.setScriptOperand(component.entity, component.context, ss, -325076793);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "rv.ou(" + ')');
        }
    }

	// The landscape loader reaches the tile slots under these names; each one does what the
	// method it calls does.

	public Decal getWall(int plane, int x, int y, byte guard) {
		return this.peekFloorItem(plane, x, y, guard);
	}

	public SceneEntity getWallDecor(int plane, int x, int y, int guard) {
		return this.getLocation(plane, x, y, guard);
	}

	/** Same as addSceneObjects: places the tile's wall and optional second wall. */
	public void addWall(int plane, int x, int y, Decal wall, Decal secondWall, int guard) {
		this.addSceneObjects(plane, x, y, wall, secondWall, guard);
	}

	/** Same as addGroundDecals: places the tile's wall decoration and optional second one. */
	public void addWallDecor(int plane, int x, int y, SceneEntity decor, SceneEntity secondDecor, int guard) {
		this.addGroundDecals(plane, x, y, decor, secondDecor, guard);
	}

	public Element getScenery(int plane, int x, int y, EntityFilter filter, int guard) {
		return this.findMatchingObject(plane, x, y, filter, guard);
	}

	public MultiModelEntity getGroundDecor(int plane, int x, int y, byte guard) {
		return this.peekOverlay(plane, x, y, guard);
	}

	public Decal removeWall(int plane, int x, int y, int guard) {
		return this.takeFloorItem(plane, x, y, guard);
	}

	public Decal removeWallExtras(int plane, int x, int y, int guard) {
		return this.takeWallItem(plane, x, y, guard);
	}

	public SceneEntity removeWallDecor(int plane, int x, int y, byte guard) {
		return this.takeGroundDecal(plane, x, y, guard);
	}

	public SceneEntity removeWallDecorExtras(int plane, int x, int y, int guard) {
		return this.takeDecor(plane, x, y, guard);
	}

	public Element removeScenery(int plane, int x, int y, EntityFilter filter, byte guard) {
		return this.takeMatchingObject(plane, x, y, filter, guard);
	}

	public MultiModelEntity removeGroundDecor(int plane, int x, int y, int guard) {
		return this.takeOverlay(plane, x, y);
	}

	public void setWallDecorOffset(int plane, int x, int y, int scale, byte guard) {
		this.scaleGroundDecals(plane, x, y, scale, guard);
	}

	// The map views reach the same slots under these names.

	public Decal getWallObject(int plane, int x, int y, byte guard) {
		return this.peekFloorItem(plane, x, y, guard);
	}

	public SceneEntity getWallDecoration(int plane, int x, int y, int guard) {
		return this.getLocation(plane, x, y, guard);
	}

	public Element getGameObject(int plane, int x, int y, EntityFilter filter, int guard) {
		return this.findMatchingObject(plane, x, y, filter, guard);
	}

	public MultiModelEntity getGroundDecoration(int plane, int x, int y, byte guard) {
		return this.peekOverlay(plane, x, y, guard);
	}

	public Element findObject(int plane, int x, int y, EntityFilter filter, int guard) {
		return this.findMatchingObject(plane, x, y, filter, guard);
	}

	/** Run once every loc is placed: the same pass as refreshAllTiles. */
	public void commitTiles() {
		this.refreshAllTiles();
	}

	/** A bridge column: its tiles move down one plane. */
	public void markBridge(int x, int y, int guard) {
		this.dropTileStack(x, y);
	}

	// The ground item pile of a tile (SceneCamera.updateSceneTile) goes in the tile's marker slot.

	/** Same as addSceneEffect: puts the tile's item pile at the given height. */
	public void addPile(int plane, int x, int y, int height, ActorBase pile, int guard) {
		this.addSceneEffect(plane, x, y, height, pile, guard);
	}

	// The map overlay (SlotTable.drawTileOverlay) reaches the tile slots under these names.

	/** Same as peekFloorItem: the tile's wall. */
	public Decal getBoundary(int plane, int x, int y, byte guard) {
		return this.peekFloorItem(plane, x, y, guard);
	}

	/** Same as getDecorAt: the tile's second wall. */
	public Decal getSecondaryBoundary(int plane, int x, int y, int guard) {
		return this.getDecorAt(plane, x, y, guard);
	}

	/** Same as getLocation: the tile's wall decoration. */
	public SceneEntity getBoundaryDecoration(int plane, int x, int y, int guard) {
		return this.getLocation(plane, x, y, guard);
	}

	/** Same as findMatchingObject: the tile's scenery object the filter accepts (any with null). */
	public Element getInteractive(int plane, int x, int y, EntityFilter filter, int guard) {
		return this.findMatchingObject(plane, x, y, filter, guard);
	}

	/** Same as peekOverlay: the tile's ground decoration. */
	public MultiModelEntity getFloorDecoration(int plane, int x, int y, byte guard) {
		return this.peekOverlay(plane, x, y, guard);
	}

	/** Same as addLocation: puts the tile's ground decoration. */
	public void addGroundDecor(int plane, int x, int y, MultiModelEntity decor, int guard) {
		this.addLocation(plane, x, y, decor, guard);
	}

	/** Same as takeMarker: takes the tile's item pile out, or null. */
	public ActorBase removePile(int plane, int x, int y, int guard) {
		return this.takeMarker(plane, x, y, guard);
	}

    /** Drops the loaded scene (the debug command that measures the memory the scene held): WorldView.clear on the client's view. */
    static void clearScene(int guard) {
        client.scene.clear(guard);
    }

    /** Sets the scene up again after a toolkit option changed (the debug command 22): WorldView.rebuild on the client's view. */
    static void rebuild(int guard) {
        client.scene.rebuild(guard);
    }
}
