package unnamed;

/**
 * Holds the per-chunk flag that map squares and chunks carry (opcode 130). The decoders write it
 * for every chunk they cover.
 */
public class DynamicWallDecor {
	static boolean[][] chunkFlags = new boolean[0][0];

	public static void setChunkFlag(int chunkX, int chunkZ, boolean flag, int guard) {
		try {
			if (chunkX < 0 || chunkZ < 0) {
				return;
			}
			if (chunkX >= chunkFlags.length || chunkZ >= (chunkFlags.length == 0 ? 0 : chunkFlags[0].length)) {
				if (!flag) {
					return;
				}
				int sizeX = Math.max(chunkX + 1, chunkFlags.length);
				int sizeZ = Math.max(chunkZ + 1, chunkFlags.length == 0 ? 0 : chunkFlags[0].length);
				boolean[][] grown = new boolean[sizeX][sizeZ];
				for (int x = 0; x < chunkFlags.length; ++x) {
					System.arraycopy(chunkFlags[x], 0, grown[x], 0, chunkFlags[x].length);
				}
				chunkFlags = grown;
			}
			chunkFlags[chunkX][chunkZ] = flag;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "DynamicWallDecor.setChunkFlag(" + ')');
		}
	}
}
