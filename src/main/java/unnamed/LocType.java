package unnamed;

/**
 * The definition of a loc (a wall, decoration or piece of scenery): its size, how it blocks and
 * occludes, its map icon and scene, its ambient sound and the locs it turns into. Int fields are
 * stored encoded and read as field * K, with K given beside each.
 */
public class LocType implements TypeStore.Type {
	/** The map element definitions (see MapRenderer). */
	static CacheManager mapElements;
	/** Last map search text and the filter it was run with. */
	public static String lastFilter;
	public static String lastSearchText;
	/** Shade table shared with ObjectDefinition2.colorTable and TextDefinition.sineTable. */
	public static short[] shadeTable;

	/** id * -828146629. */
	public int id;
	public String name;
	public String[] options;
	/** Footprint in tiles: sizeX * 83282381, sizeY * -1977136591. */
	public int sizeX;
	public int sizeY;
	/** Interaction kind, 0 for none: interactType * 1804667035. */
	public int interactType;
	/** solidType * 1167333927; 1 blocks movement. */
	public int solidType;
	/** clipType * -1634846299; -1 unset. */
	public int clipType;
	/** clipMode * 1092315035. */
	public int clipMode;
	public boolean alwaysShown;
	public boolean interactive;
	public boolean castsShadow;
	public boolean hasShadow;
	public boolean sharesLight;
	public boolean hiddenOnLowDetail;
	public boolean hiddenFlag;
	public boolean membersOnly;
	public boolean tinted;
	public boolean usesBounds;
	/** Occluder box: occluderHeight * 1482194649, occluderOffset * 851729763. */
	public int occluderHeight;
	public int occluderOffset;
	/** wallDecorOffset * -200725535; 64 is the default. */
	public int wallDecorOffset;
	/** Size class handed to ground decor nodes: footprint * -1628843335. */
	public int footprint;
	/** Shape used for hit tests instead of the model, when set. */
	public Bounds2 hitShape;
	/** Map icon: mapIconId * 1861244503, -1 for none. */
	public int mapIconId;
	/** Map scene: mapSceneId * -256093079, -1 for none; its turn mapSceneRotation * 1129947169. */
	public int mapSceneId;
	public int mapSceneRotation;
	public boolean rotateMapScene;
	public boolean flipMapScene;
	public boolean rotates;
	public int spriteIndex;
	/** The locs this one turns into, chosen by a varbit or varp; -1 entries are none. */
	public int[] transforms;
	public int[] iconIds;
	/** Animation settings. */
	public boolean animates;
	public boolean hasAnimation;
	public boolean dynamic;
	public boolean animationOptional;
	public boolean forceAnimated;
	public boolean keepAnimated;
	public boolean requiresAnimationSetting;
	public boolean reverseAnimation;
	/**
	 * Ambient sound: modelId * 1177093913 (-1 for none), delay * 1830581551, rangeMin * -768373569, rangeMax * 2007355615,
	 * tint * 661499607, rotation * 2076117283. SceneObject2 copies them as 27836075 * modelId etc. into fields it reads
	 * through 1089438027 etc.: copy constant x these reads' inverse x its read = 1.
	 */
	public int modelId = -701064489;
	public int delay;
	public int rangeMin;
	public int rangeMax;
	public int tint;
	public int rotation;
	/** The variable that picks the entry of transforms: varbitId, else varpId; -1 for none. */
	public int varbitId = -1;
	public int varpId = -1;
	/** The store the type was loaded from; transforms are looked up in it. */
	TextureStore loader;
	/**
	 * The models of the loc by shape: modelIds[i] are merged into the model drawn for shape
	 * modelShapes[i]. A shape 11 (diagonal) loc is drawn with the shape 10 models turned an eighth.
	 */
	public int[] modelShapes;
	public int[][] modelIds;
	/** How the model follows the ground (Model.contour): contourType, 0 for not at all, and its parameter. */
	public int contourType;
	public ModelOffsets offsetMode = ModelOffsets.NONE;
	public int contourParam;
	/** The sequences the loc plays, each with its weight in the random pick; null for none. */
	public int[] animationIds;
	public int[] animationWeights;
	int animationWeightTotal;
	/** The random sound ids, or null. */
	public int[] frames;
	/** Int params by 3-byte key (opcode 25), or null when the type has none. */
	NodeHashTable params;
	/** Cursor per option index (opcode 26), -1 for the default cursor; null when none is set. */
	int[] optionCursors;
	/** Sound reach in tiles: bound * -1273330001; height heightFine * -1773955105. */
	public int bound;
	public int heightFine;

	/**
	 * Defaults for every field a stream leaves out: a 1 by 1 footprint that blocks movement, clip
	 * type unset, wall decoration offset 64, no map icon, map scene or ambient sound.
	 */
	LocType() {
		this.sizeX = 1732987653;
		this.sizeY = 613011153;
		this.solidType = -754862697;
		this.clipType = 1339161043;
		this.wallDecorOffset = 2067552289 * 64;
		this.mapIconId = -389346663;
		this.mapSceneId = -597588953;
		this.options = new String[6];
	}

	/**
	 * Reads opcodes until 0 (own format, opcodes numbered in field order): 1 name, 2 sizeX, 3 sizeY,
	 * 4 interactType, 5 solidType, 6 clipType, 7 clipMode (bytes), 8 occluder height and offset
	 * (shorts), 9 wallDecorOffset (byte), 10 mapIconId, 11 mapSceneId (smarts, -1 for none),
	 * 12 mapSceneRotation (byte), 13 one int of flag bits (see decodeFlags), 14 spriteIndex (short),
	 * 15 transforms (byte count, smarts), 16 iconIds (byte count, shorts), 17 the ambient sound
	 * (sound smart, delay, range min and max as shorts, tint and rotation as bytes, bound byte,
	 * height short), 18 random sound ids (byte count, shorts), 19 one option (byte index, string),
	 * 20 the variable of transforms (varbit, varp: shorts, 65535 for none), 21 the sequences
	 * played (byte count, then per sequence its id as a smart and its weight as a short), 22 the
	 * models (byte count of shapes, then per shape the shape byte, a byte count and the model ids
	 * as smarts), 23 the ground contour (type byte, parameter short), 24 the model offset mode (byte,
	 * see ModelOffsets), 25 int params (byte count, then a 3-byte key and an int each), 26 one
	 * option cursor (byte index, short cursor).
	 */
	public void decode(ByteReader buf, int guard) {
		try {
			for (int opcode = buf.readUnsignedByte((byte) 0); opcode != 0; opcode = buf.readUnsignedByte((byte) 0)) {
				if (opcode == 1) {
					this.name = buf.readString(0);
				} else if (opcode == 2) {
					this.sizeX = buf.readUnsignedByte((byte) 0) * 1732987653;
				} else if (opcode == 3) {
					this.sizeY = buf.readUnsignedByte((byte) 0) * 613011153;
				} else if (opcode == 4) {
					this.interactType = buf.readUnsignedByte((byte) 0) * 2028182931;
				} else if (opcode == 5) {
					this.solidType = buf.readUnsignedByte((byte) 0) * -754862697;
				} else if (opcode == 6) {
					this.clipType = buf.readUnsignedByte((byte) 0) * -1339161043;
				} else if (opcode == 7) {
					this.clipMode = buf.readUnsignedByte((byte) 0) * -1307597165;
				} else if (opcode == 8) {
					this.occluderHeight = buf.readShort(0) * 300556649;
					this.occluderOffset = buf.readShortSigned(0) * 1258818635;
				} else if (opcode == 9) {
					this.wallDecorOffset = buf.readUnsignedByte((byte) 0) * 2067552289;
				} else if (opcode == 10) {
					this.mapIconId = buf.readSmartNullable(0) * 389346663;
				} else if (opcode == 11) {
					this.mapSceneId = buf.readSmartNullable(0) * 597588953;
				} else if (opcode == 12) {
					this.mapSceneRotation = buf.readUnsignedByte((byte) 0) * 27124705;
				} else if (opcode == 13) {
					this.decodeFlags(buf.readIntSigned((byte) 0));
				} else if (opcode == 14) {
					this.spriteIndex = buf.readShort(0);
				} else if (opcode == 15) {
					this.transforms = new int[buf.readUnsignedByte((byte) 0)];
					for (int i = 0; i < this.transforms.length; i++) {
						this.transforms[i] = buf.readSmartNullable(0);
					}
				} else if (opcode == 16) {
					this.iconIds = new int[buf.readUnsignedByte((byte) 0)];
					for (int i = 0; i < this.iconIds.length; i++) {
						this.iconIds[i] = buf.readShort(0);
					}
				} else if (opcode == 17) {
					this.modelId = buf.readSmartNullable(0) * 701064489;
					this.delay = buf.readShort(0) * 1813311951;
					this.rangeMin = buf.readShort(0) * 2050876223;
					this.rangeMax = buf.readShort(0) * 1588718367;
					this.tint = buf.readUnsignedByte((byte) 0) * 1660364007;
					this.rotation = buf.readUnsignedByte((byte) 0) * -514625909;
					this.bound = buf.readUnsignedByte((byte) 0) * 1683132495;
					this.heightFine = buf.readShort(0) * 791864351;
				} else if (opcode == 18) {
					this.frames = new int[buf.readUnsignedByte((byte) 0)];
					for (int i = 0; i < this.frames.length; i++) {
						this.frames[i] = buf.readShort(0);
					}
				} else if (opcode == 19) {
					int index = buf.readUnsignedByte((byte) 0);
					String option = buf.readString(0);
					if (index < this.options.length) {
						this.options[index] = option;
					}
				} else if (opcode == 20) {
					this.varbitId = buf.readShort(0);
					if (this.varbitId == 65535) {
						this.varbitId = -1;
					}
					this.varpId = buf.readShort(0);
					if (this.varpId == 65535) {
						this.varpId = -1;
					}
				} else if (opcode == 22) {
					int count = buf.readUnsignedByte((byte) 0);
					this.modelShapes = new int[count];
					this.modelIds = new int[count][];
					for (int i = 0; i < count; i++) {
						this.modelShapes[i] = buf.readUnsignedByte((byte) 0);
						this.modelIds[i] = new int[buf.readUnsignedByte((byte) 0)];
						for (int j = 0; j < this.modelIds[i].length; j++) {
							this.modelIds[i][j] = buf.readSmartNullable(0);
						}
					}
				} else if (opcode == 23) {
					this.contourType = buf.readUnsignedByte((byte) 0);
					this.contourParam = buf.readShort(0);
				} else if (opcode == 24) {
					this.offsetMode = ModelOffsets.forId(buf.readUnsignedByte((byte) 0));
				} else if (opcode == 25) {
					int count = buf.readUnsignedByte((byte) 0);
					for (int i = 0; i < count; i++) {
						int key = buf.readMediumBE(0);
						int value = buf.readIntSigned((byte) 0);
						if (this.params == null) {
							this.params = new NodeHashTable(16);
						}
						this.params.put(new ObjectNode(value), key);
					}
				} else if (opcode == 26) {
					int index = buf.readUnsignedByte((byte) 0);
					if (this.optionCursors == null || this.optionCursors.length <= index) {
						int[] resized = new int[index + 1];
						for (int i = 0; i < resized.length; i++) {
							resized[i] = this.optionCursors != null && i < this.optionCursors.length ? this.optionCursors[i] : -1;
						}
						this.optionCursors = resized;
					}
					this.optionCursors[index] = buf.readShort(0);
				} else if (opcode == 21) {
					int count = buf.readUnsignedByte((byte) 0);
					this.animationIds = new int[count];
					this.animationWeights = new int[count];
					this.animationWeightTotal = 0;
					for (int i = 0; i < count; i++) {
						this.animationIds[i] = buf.readSmartNullable(0);
						this.animationWeights[i] = buf.readShort(0);
						this.animationWeightTotal += this.animationWeights[i];
					}
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "LocType.decode(" + ')');
		}
	}

	/** The int param under key, or defaultValue when the type does not set it. */
	public int getParam(int key, int defaultValue, int guard) {
		if (this.params == null) {
			return defaultValue;
		}
		ObjectNode node = (ObjectNode) this.params.findKeyed(key);
		return node == null ? defaultValue : -298834345 * node.value;
	}

	/** Same as getParam (the loc-type params op of RenderSettings). */
	public int resolveValue(int key, int defaultValue, int guard) {
		return getParam(key, defaultValue, guard);
	}

	/** The text param under key, or defaultValue when the type holds no text under it. */
	public String resolveText(int key, String defaultValue, int guard) {
		if (this.params == null) {
			return defaultValue;
		}
		LinkedNode node = this.params.findKeyed(key);
		return node instanceof StringNode ? ((StringNode) node).value : defaultValue;
	}

	/** The cursor of option index option, or -1 when the type sets none for it. */
	public int getOptionCursor(int option, int guard) {
		return this.optionCursors == null || option < 0 || option >= this.optionCursors.length ? -1 : this.optionCursors[option];
	}

	/**
	 * The zone update OP_CONFIG_UPDATE (BufferedFile) applies its one byte to the loc type it names: the
	 * type's one setter of an int value, its flag bits (decodeFlags).
	 */
	void apply(int value, int guard) {
		decodeFlags(value);
	}

	/** Bit i of flags sets the i-th boolean below, in declaration order. */
	void decodeFlags(int flags) {
		this.alwaysShown = (flags & 1) != 0;
		this.interactive = (flags & 1 << 1) != 0;
		this.castsShadow = (flags & 1 << 2) != 0;
		this.hasShadow = (flags & 1 << 3) != 0;
		this.sharesLight = (flags & 1 << 4) != 0;
		this.hiddenOnLowDetail = (flags & 1 << 5) != 0;
		this.hiddenFlag = (flags & 1 << 6) != 0;
		this.membersOnly = (flags & 1 << 7) != 0;
		this.tinted = (flags & 1 << 8) != 0;
		this.usesBounds = (flags & 1 << 9) != 0;
		this.rotateMapScene = (flags & 1 << 10) != 0;
		this.flipMapScene = (flags & 1 << 11) != 0;
		this.rotates = (flags & 1 << 12) != 0;
		this.animates = (flags & 1 << 13) != 0;
		this.hasAnimation = (flags & 1 << 14) != 0;
		this.dynamic = (flags & 1 << 15) != 0;
		this.animationOptional = (flags & 1 << 16) != 0;
		this.forceAnimated = (flags & 1 << 17) != 0;
		this.keepAnimated = (flags & 1 << 18) != 0;
		this.requiresAnimationSetting = (flags & 1 << 19) != 0;
		this.reverseAnimation = (flags & 1 << 20) != 0;
	}

	/**
	 * The type this one turns into for the current value of its variable, read through reader;
	 * null when the value picks no entry or a -1 entry.
	 */
	public LocType resolveVariant(StoreLookup lookup, EventHandler reader, byte guard) {
		try {
			int value = -1;
			if (-1 != this.varbitId) {
				value = reader.resolveIndex(lookup.getPart(this.varbitId, (byte) 0), (short) 0);
			} else if (-1 != this.varpId) {
				value = reader.resolveVarpIndex(lookup.findRecordOrDefault(ActionType.USE, this.varpId, (byte) 0), 0);
			}
			if (null == this.transforms || value < 0 || value >= this.transforms.length || -1 == this.transforms[value] || null == this.loader) {
				return null;
			}
			return this.loader.get(this.transforms[value], guard);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "LocType.resolveVariant(" + ')');
		}
	}

	/** Same as resolveVariant. */
	public LocType transform(StoreLookup lookup, EventHandler reader, byte guard) {
		return this.resolveVariant(lookup, reader, guard);
	}

	/** Whether the loc plays a sequence of its own. */
	public boolean isAnimated(int guard) {
		return null != this.animationIds && this.animationIds.length > 0;
	}

	/** Same as isAnimated. */
	public boolean hasAnimation(int guard) {
		return this.isAnimated(guard);
	}

	/** Whether sequenceId is one of the loc's sequences. */
	public boolean hasAnimation(int sequenceId, int guard) {
		if (null != this.animationIds && sequenceId != -1) {
			for (int i = 0; i < this.animationIds.length; i++) {
				if (this.animationIds[i] == sequenceId) {
					return true;
				}
			}
		}
		return false;
	}

	/** One of the loc's sequences picked at random by weight; -1 when it has none. */
	public int pickAnimationId(byte guard) {
		try {
			if (null == this.animationIds || this.animationIds.length == 0) {
				return -1;
			}
			if (this.animationIds.length == 1 || this.animationWeightTotal <= 0) {
				return this.animationIds[0];
			}
			int roll = (int) (Math.random() * (double) this.animationWeightTotal);
			for (int i = 0; i < this.animationIds.length; i++) {
				roll -= this.animationWeights[i];
				if (roll < 0) {
					return this.animationIds[i];
				}
			}
			return this.animationIds[this.animationIds.length - 1];
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "LocType.pickAnimationId(" + ')');
		}
	}

	/**
	 * Whether SceneBuilder plays the sequence in mode 0 (counting repeats up to its maximum, then
	 * picking again) rather than mode 1 (looping without a count): true unless the loc lets its
	 * animation run freely (animationOptional). A random start comes from reverseAnimation.
	 */
	public boolean resetsAnimation(int guard) {
		return !this.animationOptional;
	}

	/** The model ids drawn for shape, or null; shape 11 falls back to the shape 10 models, 5 to 8 to the shape 4 ones. */
	int[] modelIdsFor(int shape) {
		if (null == this.modelIds) {
			return null;
		}
		for (int i = 0; i < this.modelShapes.length; i++) {
			if (this.modelShapes[i] == shape) {
				return this.modelIds[i];
			}
		}
		return shape == 11 ? this.modelIdsFor(10) : shape >= 5 && shape <= 8 ? this.modelIdsFor(4) : null;
	}

	/** Whether the loc has a model for shape (the fallbacks of modelIdsFor count). */
	public boolean hasShape(int shape, int guard) {
		return null != this.modelIdsFor(shape);
	}

	/**
	 * Whether the model files the loc draws for shape (an id of -1 names none) are at hand in the
	 * loader's model archive (true when it has none for shape); asking fetches the missing ones, so
	 * callers retry until it answers true.
	 */
	public boolean isFlagSet(int shape, int guard) {
		try {
			int[] ids = this.modelIdsFor(shape);
			if (null == ids || null == this.loader || null == this.loader.modelStore) {
				return true;
			}
			boolean loaded = true;
			synchronized (this.loader.modelStore) {
				for (int i = 0; i < ids.length; i++) {
					loaded &= -1 == ids[i] || this.loader.modelStore.isFileLoaded(ids[i], 0, 0);
				}
			}
			return loaded;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "LocType.isFlagSet(" + ')');
		}
	}

	/** Same as isFlagSet (the name the spawn check uses). */
	public boolean isAllowed(int shape, int guard) {
		return this.isFlagSet(shape, guard);
	}

	/** The sequences the loc plays (animationIds), which must be loaded before it is spawned; null for none. */
	public int[] getRequiredIds(int guard) {
		return this.animationIds;
	}

	/**
	 * Whether every model file of the loc (an id of -1 names none) is at hand in the loader's model
	 * archive; asking fetches the missing ones, so a later call can answer true.
	 */
	public boolean isLoaded(ScriptCommands tracker, int guard) {
		try {
			if (null == this.modelIds || null == this.loader || null == this.loader.modelStore) {
				return true;
			}
			boolean loaded = true;
			synchronized (this.loader.modelStore) {
				for (int i = 0; i < this.modelIds.length; i++) {
					for (int j = 0; j < this.modelIds[i].length; j++) {
						loaded &= -1 == this.modelIds[i][j] || this.loader.modelStore.isFileLoaded(this.modelIds[i][j], 0, 0);
					}
				}
			}
			return loaded;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "LocType.isLoaded(" + ')');
		}
	}

	/** Same as isLoaded, under the name the map flag pass uses. */
	public boolean checkVisible(ScriptCommands tracker, int guard) {
		return this.isLoaded(tracker, guard);
	}

	/**
	 * The unplaced model of shape with at least the given flags, built from the model archive of the
	 * loader and kept in its cache; null while a model file is not loaded yet or the loc has no
	 * model for the shape.
	 */
	Model getBaseModel(GfxContext gfx, int flags, int shape) {
		int[] ids = this.modelIdsFor(shape);
		if (null == ids || ids.length == 0 || null == this.loader || null == this.loader.modelStore) {
			return null;
		}
		long key = (long) (this.id * -828146629) << 8 | (long) (shape & 255) | (long) gfx.slotIndex << 40;
		Model model;
		synchronized (this.loader.models) {
			model = (Model) this.loader.models.get(key);
		}
		if (model != null && gfx.getCellWidth(model.getFlags(), flags) == 0) {
			return model;
		}
		if (model != null) {
			flags = gfx.getCellHeight(flags, model.getFlags());
		}
		ModelBuilder[] parts = new ModelBuilder[ids.length];
		synchronized (this.loader.modelStore) {
			for (int i = 0; i < ids.length; i++) {
				parts[i] = -1 == ids[i] ? null : ModelBuilder.load(this.loader.modelStore, ids[i], 0);
				if (null == parts[i] && -1 != ids[i]) {
					return null;
				}
			}
		}
		ModelBuilder builder = parts.length == 1 && null != parts[0] ? parts[0] : new ModelBuilder(parts, parts.length);
		if (builder.version < 13) {
			builder.upgrade(2);
		}
		model = gfx.openCursor(builder, flags, 0, 64, 850);
		model.setFlags(flags);
		synchronized (this.loader.models) {
			this.loader.models.putSingle(model, key);
		}
		return model;
	}

	/**
	 * A copy of the base model placed for shape and rotation: rotations 0 to 3 turn it by quarter
	 * turns, 4 to 7 by the same plus an eighth (the diagonal shape 11). With a contour type and a
	 * ground grid it then follows the ground at (x, y, z).
	 */
	Model placeModel(GfxContext gfx, Model base, int flags, int rotation, SampledGrid ground, SampledGrid upper, int x, int y, int z, RegionData animation) {
		Model model = base.copy((byte) 0, flags, true);
		if (null != animation) {
			animation.drawAt(model, 0, 0);
		}
		int angle = (rotation & 3) * 4096 + (rotation >= 4 ? 2048 : 0);
		if (angle != 0) {
			model.rotateY(angle & 16383);
		}
		if (0 != this.contourType && null != ground) {
			model.contour((byte) this.contourType, this.contourParam, ground, upper, x, y, z);
		}
		return model;
	}

	/**
	 * The model of the loc drawn as shape at rotation, at (x, y, z) on ground; null while its files
	 * load. No shadow shape is made here, so the result carries none.
	 */
	public ModelLoadResult getModel(GfxContext gfx, int flags, int shape, int rotation, SampledGrid ground, SampledGrid upper, int x, int y, int z, boolean withShadow, Packet callback, int guard) {
		try {
			Model base = this.getBaseModel(gfx, flags, shape);
			if (null == base) {
				return null;
			}
			return new ModelLoadResult(this.placeModel(gfx, base, flags, rotation, ground, upper, x, y, z, null), null);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "LocType.getModel(" + ')');
		}
	}

	/** Same as getModel, under the names the scene objects use. */
	public ModelLoadResult loadModel(GfxContext gfx, int flags, int shape, int rotation, SampledGrid ground, SampledGrid upper, int x, int y, int z, boolean withShadow, Packet callback, int guard) {
		return this.getModel(gfx, flags, shape, rotation, ground, upper, x, y, z, withShadow, callback, guard);
	}

	public ModelLoadResult buildModel(GfxContext gfx, int flags, int shape, int rotation, SampledGrid ground, SampledGrid upper, int x, int y, int z, boolean withShadow, Packet callback, int guard) {
		return this.getModel(gfx, flags, shape, rotation, ground, upper, x, y, z, withShadow, callback, guard);
	}

	public ModelLoadResult createModel(GfxContext gfx, int flags, int shape, int rotation, SampledGrid ground, SampledGrid upper, int x, int y, int z, boolean withShadow, Packet callback, int guard) {
		return this.getModel(gfx, flags, shape, rotation, ground, upper, x, y, z, withShadow, callback, guard);
	}

	/**
	 * Like getModel, with the current frame of animation applied before the model is turned and
	 * fitted to the ground; the base model is built with the flags the frame needs.
	 */
	public Model getAnimatedModel(GfxContext gfx, int flags, int shape, int rotation, SampledGrid ground, SampledGrid upper, int x, int y, int z, ComponentDecoder animation, Packet callback, int guard) {
		try {
			if (null != animation) {
				flags |= animation.getFlags((byte) 0);
			}
			Model base = this.getBaseModel(gfx, flags, shape);
			if (null == base) {
				return null;
			}
			return this.placeModel(gfx, base, flags, rotation, ground, upper, x, y, z, animation);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "LocType.getAnimatedModel(" + ')');
		}
	}

	/**
	 * True when the loc plays an ambient sound: a sound id or a list of random ones, its own or,
	 * for a loc with transforms, one of the types it turns into (ObjectCache2.addSpawn and
	 * SceneObject2.reloadState take a transforming loc's sound from the chosen type alone).
	 */
	public boolean hasAmbientSound(short guard) {
		for (int i = 0; null != this.transforms && null != this.loader && i < this.transforms.length; i++) {
			LocType form = -1 == this.transforms[i] ? null : this.loader.get(this.transforms[i], (byte) 0);
			if (null != form && (-1 != 1177093913 * form.modelId || null != form.frames)) {
				return true;
			}
		}
		return -1 != 1177093913 * this.modelId || null != this.frames;
	}

	/** Takes a pick sprite from Sprite.pool, or a new one when the pool is empty. */
	public static Sprite createSprite(boolean pending, byte unused) {
		try {
			Sprite sprite;
			synchronized (Sprite.pool) {
				sprite = Sprite.pool.isEmpty() ? new Sprite() : Sprite.pool.pop();
			}
			sprite.pending = pending;
			return sprite;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "LocType.createSprite(" + ')');
		}
	}

    static void getTransformName(ScriptState state, int guard) {
        try {
            PacketSender.sendLayoutPacket(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "loctype.c299(" + ')');
        }
    }
}
