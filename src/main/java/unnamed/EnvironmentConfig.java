package unnamed;

/**
 * Environment settings of a map square or chunk: sun and ambient light, fog and sky. The decoders
 * build one from opcode 0 and let opcodes 2, 3 and 128 add to it; ChunkEnvironmentGrid keeps it per
 * chunk. The layout is the project's own: a mask byte tells which fields follow.
 */
public class EnvironmentConfig {
	static final int SUN = 1;
	static final int AMBIENT = 2;
	static final int FOG = 4;
	static final int SUN_ANGLE = 8;
	static final int INHERIT = 128;

	int sunColour = 0xFFFFFF;
	int sunIntensity = 256;
	int ambientColour = 0xFFFFFF;
	int ambientIntensity = 256;
	int fogColour = 0;
	int fogDepth = 0;
	int sunPitch = -50;
	int sunYaw = -60;
	int sunRoll = -50;
	int skyboxId = -1;
	int skyboxSunId = -1;
	int lightmapId = -1;
	int lightmapScale = 0;

	public EnvironmentConfig() {
	}

	public EnvironmentConfig(ByteReader buffer, ChunkEnvironmentGrid grid) {
		try {
			this.merge(buffer, grid, 0);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "EnvironmentConfig.<init>(" + ')');
		}
	}

	/**
	 * Reads one mask-led section and overwrites the fields it carries. With the INHERIT bit the
	 * section first copies the settings kept in the grid for the chunk given by the next two bytes.
	 */
	public void merge(ByteReader buffer, ChunkEnvironmentGrid grid, int guard) {
		try {
			int mask = buffer.readUnsignedByte((byte) 0);
			if ((mask & INHERIT) != 0) {
				int chunkX = buffer.readUnsignedByte((byte) 0);
				int chunkZ = buffer.readUnsignedByte((byte) 0);
				EnvironmentConfig base = null == grid ? null : grid.get(chunkX, chunkZ);
				if (null != base && base != this) {
					this.copyFrom(base);
				}
			}
			if ((mask & SUN) != 0) {
				this.sunColour = buffer.readMediumBE(0);
				this.sunIntensity = buffer.readShort(0);
			}
			if ((mask & AMBIENT) != 0) {
				this.ambientColour = buffer.readMediumBE(0);
				this.ambientIntensity = buffer.readShort(0);
			}
			if ((mask & FOG) != 0) {
				this.fogColour = buffer.readMediumBE(0);
				this.fogDepth = buffer.readShort(0);
			}
			if ((mask & SUN_ANGLE) != 0) {
				this.readSecondary(buffer, 0);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "EnvironmentConfig.merge(" + ')');
		}
	}

	/**
	 * Sun direction: three signed shorts.
	 */
	public void readSecondary(ByteReader buffer, int guard) {
		try {
			this.sunPitch = buffer.readShortSigned(0);
			this.sunYaw = buffer.readShortSigned(0);
			this.sunRoll = buffer.readShortSigned(0);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "EnvironmentConfig.readSecondary(" + ')');
		}
	}

	/**
	 * Sky: skybox id and its sun id, each a short where 65535 stands for none.
	 */
	public void readTertiary(ByteReader buffer, int guard) {
		try {
			int skybox = buffer.readShort(0);
			int sun = buffer.readShort(0);
			this.skyboxId = 65535 == skybox ? -1 : skybox;
			this.skyboxSunId = 65535 == sun ? -1 : sun;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "EnvironmentConfig.readTertiary(" + ')');
		}
	}

	/**
	 * Light map id and scale, then a further mask-led section as in merge.
	 */
	public void readExtended(ByteReader buffer, ChunkEnvironmentGrid grid, int guard) {
		try {
			int lightmap = buffer.readShort(0);
			this.lightmapId = 65535 == lightmap ? -1 : lightmap;
			this.lightmapScale = buffer.readUnsignedByte((byte) 0);
			this.merge(buffer, grid, guard);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "EnvironmentConfig.readExtended(" + ')');
		}
	}

	void copyFrom(EnvironmentConfig other) {
		this.sunColour = other.sunColour;
		this.sunIntensity = other.sunIntensity;
		this.ambientColour = other.ambientColour;
		this.ambientIntensity = other.ambientIntensity;
		this.fogColour = other.fogColour;
		this.fogDepth = other.fogDepth;
		this.sunPitch = other.sunPitch;
		this.sunYaw = other.sunYaw;
		this.sunRoll = other.sunRoll;
		this.skyboxId = other.skyboxId;
		this.skyboxSunId = other.skyboxSunId;
		this.lightmapId = other.lightmapId;
		this.lightmapScale = other.lightmapScale;
	}
}
