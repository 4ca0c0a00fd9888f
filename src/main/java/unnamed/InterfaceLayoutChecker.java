package unnamed;

/**
 * Finds the roofed area around a tile, for hiding the roofs that stand between the camera and what
 * it looks at (EntryTable.updateMovementTarget). A tile is roofed when a tile exists above it on a
 * plane higher than the local player's. flagTile widens the bounds of slot index in client.rangeMin/rangeMax
 * (x), rangeLimit/rangeOffset (y) by every roofed tile joined to the start tile and counts them in
 * rangeBase; updateMovementTarget resets the bounds before flagging. Each tile of the area is also
 * marked with the tick in the view's tile markers (WorldView.getTileData), which the scene draw
 * compares with its frame mode to leave out the roofs above the player's plane.
 */
public class InterfaceLayoutChecker {

	/** At most this many tiles are taken into one area. */
	static final int MAX_AREA = 2560;

	static int[] queueX = new int[MAX_AREA];
	static int[] queueY = new int[MAX_AREA];

	InterfaceLayoutChecker() {
	}

	/**
	 * True when every key of the list is held on the keyboard (ConditionList); an absent list
	 * (its opcode not in the key config) never holds. The walk packets send it as the run flag.
	 */
	static boolean isActive(ConditionList keys, byte guard) {
		return null != keys && keys.matchesIndexed(null, client.events, 1450987735 * client.eventCount, GameConstants.keyboard, guard);
	}

	/** Same test as isActive: the held-key combination of the in-place teleport of staff clicks. */
	static boolean isValid(ConditionList keys, byte guard) {
		return isActive(keys, guard);
	}

	/** True when some plane above the local player's (RegionData.frameCounter, as EntryTable reads the roof flags) holds a tile at x, y. */
	static boolean isRoofed(ScriptFrame2[][][] tiles, int x, int y) {
		for (int plane = 741957629 * RegionData.frameCounter + 1; plane < tiles.length; ++plane) {
			if (tiles[plane][x][y] != null) {
				return true;
			}
		}
		return false;
	}

	/** True when the tile x, y lies in the region and has no roof; count is the caller's running count and is not read. */
	static boolean isFree(ScriptFrame2[][][] tiles, int count, int x, int y, boolean diagonal, int guard) {
		try {
			if (tiles == null || x < 0 || y < 0 || x >= tiles[0].length || y >= tiles[0][x].length) {
				return false;
			}
			return !isRoofed(tiles, x, y);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "InterfaceLayoutChecker.isFree(" + ')');
		}
	}

	/**
	 * Flags the roofed area joined to x, y (through the four sides, and the corners too when
	 * diagonal is set) into slot index of the range bounds. A start tile without a roof flags
	 * nothing.
	 */
	static void flagTile(ScriptFrame2[][][] tiles, int index, int x, int y, boolean diagonal, int guard) {
		try {
			if (tiles == null || x < 0 || y < 0 || x >= tiles[0].length || y >= tiles[0][x].length || !isRoofed(tiles, x, y)) {
				return;
			}

			byte[][][] marks = client.worldView.getTileData(2113447265);
			int width = tiles[0].length;
			int height = tiles[0][0].length;
			boolean[][] seen = new boolean[width][height];
			int head = 0;
			int tail = 0;
			queueX[tail] = x;
			queueY[tail++] = y;
			seen[x][y] = true;

			while (head < tail) {
				int tileX = queueX[head];
				int tileY = queueY[head++];
				if (tileX < client.rangeMin[index]) {
					client.rangeMin[index] = tileX;
				}
				if (tileX > client.rangeMax[index]) {
					client.rangeMax[index] = tileX;
				}
				if (tileY < client.rangeLimit[index]) {
					client.rangeLimit[index] = tileY;
				}
				if (tileY > client.rangeOffset[index]) {
					client.rangeOffset[index] = tileY;
				}
				client.rangeBase[index]++;
				// Marked with this tick's frame mode on every plane: the draw hides a tile above the player's plane whose mark equals it.
				for (int plane = 0; plane < marks.length; ++plane) {
					marks[plane][tileX][tileY] = (byte) (client.tick * -874402683);
				}

				for (int dx = -1; dx <= 1; ++dx) {
					for (int dy = -1; dy <= 1; ++dy) {
						if ((dx == 0 && dy == 0) || (!diagonal && dx != 0 && dy != 0)) {
							continue;
						}
						int nextX = tileX + dx;
						int nextY = tileY + dy;
						if (nextX < 0 || nextY < 0 || nextX >= width || nextY >= height || seen[nextX][nextY] || tail >= MAX_AREA) {
							continue;
						}
						seen[nextX][nextY] = true;
						if (isRoofed(tiles, nextX, nextY)) {
							queueX[tail] = nextX;
							queueY[tail++] = nextY;
						}
					}
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "InterfaceLayoutChecker.flagTile(" + ')');
		}
	}
}
