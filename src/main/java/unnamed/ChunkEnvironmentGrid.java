package unnamed;

/**
 * Environment settings per 8x8-tile chunk of a region, filled by LandscapeDecoder. A chunk never
 * written reads null.
 */
public class ChunkEnvironmentGrid {
	final int chunksX;
	final int chunksZ;
	final EnvironmentConfig[][] configs;

	public ChunkEnvironmentGrid(int chunksX, int chunksZ) {
		this.chunksX = chunksX;
		this.chunksZ = chunksZ;
		this.configs = new EnvironmentConfig[chunksX][chunksZ];
	}

	public void set(int chunkX, int chunkZ, EnvironmentConfig config, byte guard) {
		try {
			if (chunkX >= 0 && chunkZ >= 0 && chunkX < this.chunksX && chunkZ < this.chunksZ) {
				this.configs[chunkX][chunkZ] = config;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ChunkEnvironmentGrid.set(" + ')');
		}
	}

	public EnvironmentConfig get(int chunkX, int chunkZ) {
		if (chunkX < 0 || chunkZ < 0 || chunkX >= this.chunksX || chunkZ >= this.chunksZ) {
			return null;
		}
		return this.configs[chunkX][chunkZ];
	}

	public void clear() {
		for (int x = 0; x < this.chunksX; ++x) {
			for (int z = 0; z < this.chunksZ; ++z) {
				this.configs[x][z] = null;
			}
		}
	}
}
