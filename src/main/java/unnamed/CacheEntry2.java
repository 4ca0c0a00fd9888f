package unnamed;

/**
 * A body kit handed out by IndexCache: the models of one body part of a player, the head models
 * shown in chat heads, and the colours and textures they are recoloured with. The stream layout is
 * the project's own: opcode 1 body part, 2 model list, 3 hidden, 40 recolours, 41 retextures, 60-69
 * head models, 0 ends.
 */
public class CacheEntry2 {
	/** The cache that decoded this kit; its fallback archive holds the models. */
	IndexCache owner;
	int bodyPart = -1;
	int[] models;
	final int[] headModels = new int[]{-1, -1, -1, -1, -1, -1, -1, -1, -1, -1};
	short[] recolourFrom;
	short[] recolourTo;
	short[] retextureFrom;
	short[] retextureTo;
	boolean hidden = false;

	/**
	 * States in which the client is still starting up or loading (4 and 5); MapIndex turns the
	 * menu handler off in them.
	 */
	static boolean matchesState(int state, byte guard) {
		try {
			return 4 == state || 5 == state;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "CacheEntry2.matchesState(" + ')');
		}
	}

	void decode(ByteReader buffer, byte guard) {
		try {
			while (true) {
				int opcode = buffer.readUnsignedByte((byte) 0);
				if (0 == opcode) {
					return;
				}
				this.decodeOpcode(buffer, opcode);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "CacheEntry2.decode(" + ')');
		}
	}

	void decodeOpcode(ByteReader buffer, int opcode) {
		if (1 == opcode) {
			this.bodyPart = buffer.readUnsignedByte((byte) 0);
		} else if (2 == opcode) {
			int count = buffer.readUnsignedByte((byte) 0);
			this.models = new int[count];
			for (int index = 0; index < count; ++index) {
				this.models[index] = buffer.readBigSmart((byte) 0);
			}
		} else if (3 == opcode) {
			this.hidden = true;
		} else if (40 == opcode) {
			int count = buffer.readUnsignedByte((byte) 0);
			this.recolourFrom = new short[count];
			this.recolourTo = new short[count];
			for (int index = 0; index < count; ++index) {
				this.recolourFrom[index] = (short) buffer.readShort(0);
				this.recolourTo[index] = (short) buffer.readShort(0);
			}
		} else if (41 == opcode) {
			int count = buffer.readUnsignedByte((byte) 0);
			this.retextureFrom = new short[count];
			this.retextureTo = new short[count];
			for (int index = 0; index < count; ++index) {
				this.retextureFrom[index] = (short) buffer.readShort(0);
				this.retextureTo[index] = (short) buffer.readShort(0);
			}
		} else if (opcode >= 60 && opcode < 70) {
			this.headModels[opcode - 60] = buffer.readBigSmart((byte) 0);
		}
	}

	/** True when every body model file has arrived; a kit without models is ready. */
	public boolean isReady(int guard) {
		try {
			if (null == this.models) {
				return true;
			}
			boolean ready = true;
			for (int index = 0; index < this.models.length; ++index) {
				if (!this.owner.fallbackArchive.isFileReady(this.models[index], 0)) {
					ready = false;
				}
			}
			return ready;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "CacheEntry2.isReady(" + ')');
		}
	}

	/** The body models joined into one and recoloured, or null when the kit has none. */
	public ModelBuilder getModel(int guard) {
		try {
			if (null == this.models) {
				return null;
			}
			ModelBuilder[] parts = new ModelBuilder[this.models.length];
			for (int index = 0; index < this.models.length; ++index) {
				parts[index] = ModelBuilder.load(this.owner.fallbackArchive, this.models[index], 0);
				if (null != parts[index] && parts[index].version < 13) {
					parts[index].upgrade(2);
				}
			}
			return this.recolour(this.join(parts));
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "CacheEntry2.getModel(" + ')');
		}
	}

	/** True when every head model file has arrived. */
	public boolean isHeadReady(short guard) {
		try {
			boolean ready = true;
			for (int index = 0; index < this.headModels.length; ++index) {
				if (-1 != this.headModels[index] && !this.owner.fallbackArchive.isFileReady(this.headModels[index], 0)) {
					ready = false;
				}
			}
			return ready;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "CacheEntry2.isHeadReady(" + ')');
		}
	}

	/** The head models joined into one and recoloured, or null when the kit has none. */
	public ModelBuilder getHeadModel(int guard) {
		try {
			ModelBuilder[] parts = new ModelBuilder[this.headModels.length];
			int count = 0;
			for (int index = 0; index < this.headModels.length; ++index) {
				if (-1 != this.headModels[index]) {
					parts[count++] = ModelBuilder.load(this.owner.fallbackArchive, this.headModels[index], 0);
				}
			}
			if (0 == count) {
				return null;
			}
			ModelBuilder[] used = new ModelBuilder[count];
			System.arraycopy(parts, 0, used, 0, count);
			return this.recolour(this.join(used));
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "CacheEntry2.getHeadModel(" + ')');
		}
	}

	ModelBuilder join(ModelBuilder[] parts) {
		int count = 0;
		for (int index = 0; index < parts.length; ++index) {
			if (null != parts[index]) {
				parts[count++] = parts[index];
			}
		}
		if (0 == count) {
			return null;
		}
		return 1 == count ? parts[0] : new ModelBuilder(parts, count);
	}

	ModelBuilder recolour(ModelBuilder model) {
		if (null == model) {
			return null;
		}
		if (null != this.recolourFrom) {
			for (int index = 0; index < this.recolourFrom.length; ++index) {
				model.recolor(this.recolourFrom[index], this.recolourTo[index]);
			}
		}
		if (null != this.retextureFrom) {
			for (int index = 0; index < this.retextureFrom.length; ++index) {
				model.retexture(this.retextureFrom[index], this.retextureTo[index]);
			}
		}
		return model;
	}
}
