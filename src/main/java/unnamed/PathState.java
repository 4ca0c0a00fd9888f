package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The occluders of one scene region (walls, diagonal walls and roof boxes that hide what lies
 * behind them, seen from the camera) and the test the region runs against them while it draws.
 * The region switches the test on at the start of a frame (active, or ready in the build variant)
 * and off again when the frame is drawn without it. While flag is set (a debug toggle) nothing
 * counts as hidden.
 */
public class PathState {

	/** Wall along the west edge of a tile, moved into the tile by its offset. */
	static final int WALL_X = 1;
	/** Wall along the south edge of a tile, moved into the tile by its offset. */
	static final int WALL_Z = 2;
	/** Flat box given in world units. */
	static final int BOX = 4;
	/** Diagonal wall from the tile's low corner to its high corner. */
	static final int DIAGONAL = 8;
	/** Diagonal wall across the other two corners. */
	static final int DIAGONAL_ALT = 16;

	final SceneRegion region;

	boolean active;

	boolean ready;

	/** Turns the occlusion test off when set. */
	public boolean flag;

	/** The arrays the region hands over with each frame, kept as given. */
	int[] lightColors;
	int[] lightX;
	int[] lightY;
	int[] lightZ;
	int[] lightRadii;
	int[] levelsA;
	int[] levelsB;
	int[] levelsC;
	int[] levelsD;
	int[] levelsE;
	int[] colours;
	int[] heights;
	int[] shapes;
	int[] rotations;
	int[] overlays;
	int[] xs;
	int[] ys;
	int[] zs;
	int[] ws;
	int[] hs;

	/**
	 * Each occluder is {type, level, x0, z0, x1, z1, top, bottom, tileX, tileY, onGround} in world
	 * units; y grows downwards, so top is the smaller height. A wall (onGround 1) keeps its top and
	 * bottom relative to the ground at its tile, which is looked up when a frame starts, because
	 * the landscape may add walls before the height maps are in place.
	 */
	final List occluderList = new ArrayList();

	/** The occluders as of the last flush or frame, read by the tests, with absolute heights. */
	int[][] occluders = new int[0][];

	/** Camera position of the frame being drawn. */
	int cameraX;
	int cameraY;
	int cameraZ;

	PathState(SceneRegion region) {
		this.region = region;
	}

	int shift() {
		return this.region.tileShift * -1755287871;
	}

	int groundHeight(int level, int tileX, int tileY) {
		SampledGrid[] grids = this.region.heightMaps;
		if (grids == null || level < 0 || level >= grids.length || grids[level] == null) {
			return 0;
		}
		int maxX = this.region.sizeX * 1366322087;
		int maxY = this.region.sizeY * -1694562477;
		return grids[level].getValue(Math.max(0, Math.min(maxX, tileX)), Math.max(0, Math.min(maxY, tileY)), 1040818869);
	}

	/**
	 * Adds a wall occluder for one tile: type 1 or 2 for a straight wall on the tile's west or
	 * south edge (offset moves it into the tile, a negative offset out of the next one), 8 or 16
	 * for a diagonal wall. It stands height units above the ground at the tile.
	 */
	public void addOccluder(int type, int level, int tileX, int tileY, int height, int offset) {
		int shift = this.shift();
		int size = 1 << shift;
		int baseX = tileX << shift;
		int baseZ = tileY << shift;
		int[] occluder;
		if (type == WALL_X) {
			occluder = new int[] {type, level, baseX + offset, baseZ, baseX + offset, baseZ + size, -height, 0};
		} else if (type == WALL_Z) {
			occluder = new int[] {type, level, baseX, baseZ + offset, baseX + size, baseZ + offset, -height, 0};
		} else if (type == DIAGONAL) {
			occluder = new int[] {type, level, baseX, baseZ, baseX + size, baseZ + size, -height, 0};
		} else if (type == DIAGONAL_ALT) {
			occluder = new int[] {type, level, baseX, baseZ + size, baseX + size, baseZ, -height, 0};
		} else {
			return;
		}
		occluder = withTile(occluder, tileX, tileY);
		occluder[10] = 1;
		this.occluderList.add(occluder);
	}

	/** Adds a box occluder given in world units (a roof or floor when top equals bottom). */
	public void addOccluderBox(int type, int level, int minX, int maxX, int minZ, int maxZ, int top, int bottom) {
		int[] occluder = new int[] {type, level, minX, minZ, maxX, maxZ, Math.min(top, bottom), Math.max(top, bottom)};
		this.occluderList.add(withTile(occluder, minX >> this.shift(), minZ >> this.shift()));
	}

	/** Removes the occluders of the given type that were added for that tile and level. */
	public void removeOccluder(int type, int level, int tileX, int tileY) {
		for (Iterator iterator = this.occluderList.iterator(); iterator.hasNext();) {
			int[] occluder = (int[]) iterator.next();
			if (occluder[0] == type && occluder[1] == level && occluder[8] == tileX && occluder[9] == tileY) {
				iterator.remove();
			}
		}
		this.flush();
	}

	/** Makes the occluders added or removed so far the ones the tests use. */
	public void flush() {
		int[][] resolved = new int[this.occluderList.size()][];
		for (int i = 0; i < resolved.length; i++) {
			int[] occluder = ((int[]) this.occluderList.get(i)).clone();
			if (occluder[10] == 1) {
				int ground = this.groundHeight(occluder[1], occluder[8], occluder[9]);
				occluder[6] += ground;
				occluder[7] += ground;
			}
			resolved[i] = occluder;
		}
		this.occluders = resolved;
	}

	static int[] withTile(int[] occluder, int tileX, int tileY) {
		int[] full = new int[11];
		System.arraycopy(occluder, 0, full, 0, 8);
		full[8] = tileX;
		full[9] = tileY;
		return full;
	}

	/**
	 * Takes the camera position the region stored for this frame and keeps the occluders that
	 * reach into its tile window and stand below topPlane, the first plane whose marked tiles
	 * (roofs over the player) the draw leaves out. The camera stands inside the window, so a line
	 * from it to any point of the window stays in the window and no occluder outside it can cross
	 * that line.
	 */
	void beginFrame(int topPlane) {
		this.cameraX = this.region.originPixelX * 1965030321;
		this.cameraY = this.region.cameraHeight * 691885089;
		this.cameraZ = this.region.maxVisibleY * -772100775;
		this.flush();
		int shift = this.shift();
		int minX = this.region.clampX * 2062848765 << shift;
		int maxX = this.region.anchorIndex * 1940788489 << shift;
		int minZ = this.region.clampY * 1484458019 << shift;
		int maxZ = this.region.clampMaxY * 1096578567 << shift;
		List inWindow = new ArrayList();
		for (int i = 0; i < this.occluders.length; i++) {
			int[] occluder = this.occluders[i];
			if (occluder[1] < topPlane && Math.max(occluder[2], occluder[4]) >= minX && Math.min(occluder[2], occluder[4]) <= maxX
					&& Math.max(occluder[3], occluder[5]) >= minZ && Math.min(occluder[3], occluder[5]) <= maxZ) {
				inWindow.add(occluder);
			}
		}
		this.occluders = (int[][]) inWindow.toArray(new int[inWindow.size()][]);
	}

	/** Starts a frame with the arrays set by computeVisibility, drawing up to topPlane. */
	void prepare(GfxContext renderer, int topPlane) {
		this.beginFrame(topPlane);
	}

	/** Starts a frame with the arrays set by drawScene or buildScene2, drawing up to topPlane. */
	void commit(GfxContext renderer, int topPlane) {
		this.beginFrame(topPlane);
	}

	/** Starts a frame with the arrays set by buildScene, drawing up to topPlane. */
	void build(GfxContext renderer, int topPlane) {
		this.beginFrame(topPlane);
	}

	boolean testing() {
		return (this.active || this.ready) && !this.flag && this.occluders.length > 0;
	}

	/**
	 * Whether the tile's four corners on the ground of that level are all hidden from the
	 * camera. Always false while the test is off.
	 */
	boolean isBlocked(int level, int tileX, int tileY) {
		if (!this.testing()) {
			return false;
		}
		int shift = this.shift();
		for (int corner = 0; corner < 4; corner++) {
			int x = tileX + (corner & 1);
			int y = tileY + (corner >> 1);
			if (!this.hidden(x << shift, this.groundHeight(level, x, y), y << shift)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Whether something standing on the tile, footprint units tall, is hidden from the camera:
	 * the tile's centre at the ground and the four corners at its top must all be hidden.
	 */
	public boolean isPassable(int level, int tileX, int tileY, int footprint) {
		if (!this.testing()) {
			return false;
		}
		int shift = this.shift();
		int size = 1 << shift;
		int ground = this.groundHeight(level, tileX, tileY);
		if (!this.hidden((tileX << shift) + size / 2, ground, (tileY << shift) + size / 2)) {
			return false;
		}
		for (int corner = 0; corner < 4; corner++) {
			int x = (tileX << shift) + (corner & 1) * size;
			int z = (tileY << shift) + (corner >> 1) * size;
			if (!this.hidden(x, ground - footprint, z)) {
				return false;
			}
		}
		return true;
	}

	/** Same as isBlocked. */
	public boolean checkTile(int level, int tileX, int tileY) {
		return this.isBlocked(level, tileX, tileY);
	}

	/** Same as isPassable. */
	public boolean checkTileSpan(int level, int tileX, int tileY, int footprint) {
		return this.isPassable(level, tileX, tileY, footprint);
	}

	/** Whether some occluder lies on the line from the camera to the point, short of the point. */
	boolean hidden(int x, int y, int z) {
		int lowX = Math.min(x, this.cameraX);
		int highX = Math.max(x, this.cameraX);
		int lowZ = Math.min(z, this.cameraZ);
		int highZ = Math.max(z, this.cameraZ);
		for (int i = 0; i < this.occluders.length; i++) {
			int[] occluder = this.occluders[i];
			// An occluder whose extent misses the line's extent cannot cross it.
			if (Math.max(occluder[2], occluder[4]) < lowX || Math.min(occluder[2], occluder[4]) > highX
					|| Math.max(occluder[3], occluder[5]) < lowZ || Math.min(occluder[3], occluder[5]) > highZ) {
				continue;
			}
			if (this.crosses(occluder, x, y, z)) {
				return true;
			}
		}
		return false;
	}

	boolean crosses(int[] occluder, int x, int y, int z) {
		double cx = this.cameraX;
		double cy = this.cameraY;
		double cz = this.cameraZ;
		double dx = x - cx;
		double dy = y - cy;
		double dz = z - cz;
		if (occluder[0] == BOX) {
			// A flat box is crossed where the line passes its height inside its rectangle.
			if (dy == 0.0) {
				return false;
			}
			double t = (occluder[6] - cy) / dy;
			if (t <= 0.0 || t >= 0.999) {
				return false;
			}
			double px = cx + t * dx;
			double pz = cz + t * dz;
			return px >= occluder[2] && px <= occluder[4] && pz >= occluder[3] && pz <= occluder[5];
		}
		// A wall is a vertical quad over the segment (x0, z0)-(x1, z1).
		double ex = occluder[4] - occluder[2];
		double ez = occluder[5] - occluder[3];
		double denominator = dx * ez - dz * ex;
		if (denominator == 0.0) {
			return false;
		}
		double wx = occluder[2] - cx;
		double wz = occluder[3] - cz;
		double t = (wx * ez - wz * ex) / denominator;
		double u = (wx * dz - wz * dx) / denominator;
		if (t <= 0.0 || t >= 0.999 || u < 0.0 || u > 1.0) {
			return false;
		}
		double py = cy + t * dy;
		return py >= occluder[6] && py <= occluder[7];
	}
}
