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
	 * Each occluder is {type, level, x0, z0, x1, z1, top, bottom} in world units; y grows
	 * downwards, so top is the smaller height.
	 */
	final List occluderList = new ArrayList();

	/** The occluders as of the last flush or frame, read by the tests. */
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
		int ground = this.groundHeight(level, tileX, tileY);
		int[] occluder;
		if (type == WALL_X) {
			occluder = new int[] {type, level, baseX + offset, baseZ, baseX + offset, baseZ + size, ground - height, ground};
		} else if (type == WALL_Z) {
			occluder = new int[] {type, level, baseX, baseZ + offset, baseX + size, baseZ + offset, ground - height, ground};
		} else if (type == DIAGONAL) {
			occluder = new int[] {type, level, baseX, baseZ, baseX + size, baseZ + size, ground - height, ground};
		} else if (type == DIAGONAL_ALT) {
			occluder = new int[] {type, level, baseX, baseZ + size, baseX + size, baseZ, ground - height, ground};
		} else {
			return;
		}
		occluder = withTile(occluder, tileX, tileY);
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
		this.occluders = (int[][]) this.occluderList.toArray(new int[this.occluderList.size()][]);
	}

	static int[] withTile(int[] occluder, int tileX, int tileY) {
		int[] full = new int[10];
		System.arraycopy(occluder, 0, full, 0, 8);
		full[8] = tileX;
		full[9] = tileY;
		return full;
	}

	void beginFrame() {
		this.cameraX = this.region.originPixelX * 1965030321;
		this.cameraY = this.region.cameraHeight * 691885089;
		this.cameraZ = this.region.maxVisibleY * -772100775;
		this.flush();
	}

	/** Starts a frame with the arrays set by computeVisibility. */
	void prepare(GfxContext renderer, int value) {
		this.beginFrame();
	}

	/** Starts a frame with the arrays set by drawScene or buildScene2. */
	void commit(GfxContext renderer, int value) {
		this.beginFrame();
	}

	/** Starts a frame with the arrays set by buildScene. */
	void build(GfxContext renderer, int value) {
		this.beginFrame();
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

	/** Whether some occluder lies on the line from the camera to the point, short of the point. */
	boolean hidden(int x, int y, int z) {
		for (int i = 0; i < this.occluders.length; i++) {
			if (this.crosses(this.occluders[i], x, y, z)) {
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
