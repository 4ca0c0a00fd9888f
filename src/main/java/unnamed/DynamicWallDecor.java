package unnamed;

/**
 * Writes the per-chunk flag that map squares and chunks carry (opcode 130) into Flags.regionFlags,
 * which the minimap reads to draw the planes below the local player's in a flagged chunk. The
 * decoders write it for every chunk they cover.
 */
public class DynamicWallDecor {

	public static void setChunkFlag(int chunkX, int chunkZ, boolean flag, int guard) {
		try {
			if (chunkX < 0 || chunkZ < 0) {
				return;
			}
			if (chunkX >= Flags.regionFlags.length || chunkZ >= (Flags.regionFlags.length == 0 ? 0 : Flags.regionFlags[0].length)) {
				if (!flag) {
					return;
				}
				int sizeX = Math.max(chunkX + 1, Flags.regionFlags.length);
				int sizeZ = Math.max(chunkZ + 1, Flags.regionFlags.length == 0 ? 0 : Flags.regionFlags[0].length);
				boolean[][] grown = new boolean[sizeX][sizeZ];
				for (int x = 0; x < Flags.regionFlags.length; ++x) {
					System.arraycopy(Flags.regionFlags[x], 0, grown[x], 0, Flags.regionFlags[x].length);
				}
				Flags.regionFlags = grown;
			}
			Flags.regionFlags[chunkX][chunkZ] = flag;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "DynamicWallDecor.setChunkFlag(" + ')');
		}
	}
}
