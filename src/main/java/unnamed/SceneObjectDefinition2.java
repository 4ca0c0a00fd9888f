package unnamed;

/**
 * The definition of an NPC type: name and options, models and recolours, size, animations,
 * shadow and map icon, and the types it turns into. Int fields are stored encoded and read as
 * field * K, with K given beside each.
 */
public class SceneObjectDefinition2 implements TypeStore.Type {
	/** The store of client variable definitions, built by the loader (CodeKey); TimedValueTable sizes its values by it. */
	public static ObjectLayerProvider sharedCache;
	public String name;
	public String[] actions;
	/** Size in tiles: size * 378896463; 1 by default (Actor2.size's start value). */
	public int size = -1062103377;
	public int[] modelIds;
	public short[] recolorFrom;
	public short[] recolorTo;
	public short[] retextureFrom;
	public short[] textureIdsSub;
	public int[] clippingIds;
	/** The type's own head icons (RecordStore.drawEntities; an npc update's Classes overrides them): per slot the sprite
	 * group and the frame in it. No opcode of this client's numbering fills them, so a type has none. */
	public int[] headIconGroups;
	public short[] headIconFrames;
	public int[] soundIds;
	/** The types this one turns into, chosen by a varbit or varp; -1 entries are none. */
	public int[] childIds;
	/** Combat level shown beside the name: widthScale * 252221459; 0 for none. Npc and ActionTextResolver copy it into
	 * mapSize with -822592109 = 252221459 * -340167551 (its read constant times mapSize's write constant, mod 2^32). */
	public int widthScale;
	/** animationPriority * 155754255. */
	public int animationPriority;
	/** standAnimation * -626817977; -1 for none. */
	public int standAnimation = 1996036745;
	/** turnRate * -318318239. */
	public int turnRate;
	/** footprintSize * 1425081919 and renderHeight * 274457257; -1 for the default. */
	public int footprintSize = 1589384769;
	public int renderHeight = -172482969;
	/** fadeDuration * 1694279493. */
	public int fadeDuration;
	/** pickMode * -1963828381: -1 decides by size, 1 always pickable. */
	public int pickMode = 1907229109;
	/** mapIconId * -1366206297; -1 for none. */
	public int mapIconId = 1980838121;
	/** specialColor * -481703811. */
	public int specialColor;
	public int actionMode;
	/** Shadow model and its shape; -1 for none (the actor draw takes the world's shadow model then, as it tests > -1). */
	public short shadowModelId = -1;
	public byte shadowScale;
	public int shadowWidth;
	public int shadowLength;
	public int shadowInner;
	public int shadowOuter;
	public boolean hasShadow;
	public boolean castsShadow;
	public boolean castsLight;
	public boolean multiPart;
	public boolean interactive;
	public boolean isInteractable;
	public boolean drawMapDot;
	public boolean randomAnimation;
	/** Shape used for hit tests instead of the model, when set. */
	public Bounds2 animationSet;
	/** The variable that picks the entry of childIds: varbitId, else varpId; -1 for none. */
	public int varbitId = -1;
	public int varpId = -1;
	/**
	 * Ambient sound: the sound ids for standing (idleId * -2047415399), walking
	 * (walkId * 1723246555), running (runId * -1642976233) and otherwise (baseId * 1611532691),
	 * -1 for none; delay * -662236389, tint * -653288129, rotation * -218794455 (SceneObject2 copies them as
	 * delay * -555846807 etc. into fields it reads through -569231901 etc.: copy x inverse of these x its read = 1); reach in tiles
	 * bound * 213147277 and height * 789238785.
	 */
	public int idleId = -1362966697;
	public int walkId = -1013251155;
	public int runId = -1386859431;
	public int baseId = 1613792101;
	public int delay;
	public int tint;
	public int rotation;
	public int bound;
	public int height;

	/** The id this type was loaded under and the loader that decoded it. */
	public int id;
	NpcProvider loader;
	/** Npcs of this type take the special map marker before every other marker (DimensionFlag, MapRenderer). */
	public boolean markerFlag;
	/** Per action a replacement for the default colour of its menu entry, -1 for none. */
	public int[] actionColours;
	/** Maps a 0-based face index to the recolour slot it sets; null when the index is the slot. */
	public int[] indexMapA;
	/** Key/value parameters: ObjectNode for ints, ReferenceNode for strings. */
	NodeHashTable params;

	/**
	 * Decodes the type from its file: an opcode byte, its payload, until opcode 0. The numbering
	 * below is this client's own (the code holds no other): 1 models, 2 name, 3 one action
	 * (index, text), 4 size, 5 recolours, 6 retextures, 7 head models, 8 sounds, 9 varbit, varp and
	 * the child types, 10 combat level, 11 animation priority, 12 stand animation, 13 turn rate,
	 * 14 footprint and render height, 15 fade duration, 16 pick mode, 17 map icon, 18 special
	 * colour, 20 action mode, 21 shadow, 22 flag bits, 23 ambient sound, 24 marker flag,
	 * 25 action colours, 26 face index map, 249 parameters. Ids of 65535 read as -1.
	 */
	public void decode(ByteReader buffer, int guard) {
		try {
			while (true) {
				int opcode = buffer.readUnsignedByte((byte) 0);
				if (opcode == 0) {
					return;
				}
				this.readField(buffer, opcode);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "SceneObjectDefinition2.decode(" + ')');
		}
	}

	static int readId(ByteReader buffer) {
		int value = buffer.readShort(0);
		return value == 65535 ? -1 : value;
	}

	static int[] readIds(ByteReader buffer) {
		int[] ids = new int[buffer.readUnsignedByte((byte) 0)];
		for (int i = 0; i < ids.length; ++i) {
			ids[i] = readId(buffer);
		}
		return ids;
	}

	void readField(ByteReader buffer, int opcode) {
		if (opcode == 1) {
			this.modelIds = readIds(buffer);
		} else if (opcode == 2) {
			this.name = buffer.readString(0);
		} else if (opcode == 3) {
			int index = buffer.readUnsignedByte((byte) 0);
			if (this.actions == null) {
				this.actions = new String[6];
			}
			this.actions[index] = buffer.readString(0);
		} else if (opcode == 4) {
			this.size = buffer.readUnsignedByte((byte) 0) * -1062103377;
		} else if (opcode == 5 || opcode == 6) {
			int count = buffer.readUnsignedByte((byte) 0);
			short[] from = new short[count];
			short[] to = new short[count];
			for (int i = 0; i < count; ++i) {
				from[i] = (short) buffer.readShort(0);
				to[i] = (short) buffer.readShort(0);
			}
			if (opcode == 5) {
				this.recolorFrom = from;
				this.recolorTo = to;
			} else {
				this.retextureFrom = from;
				this.textureIdsSub = to;
			}
		} else if (opcode == 7) {
			this.clippingIds = readIds(buffer);
		} else if (opcode == 8) {
			this.soundIds = readIds(buffer);
		} else if (opcode == 9) {
			this.varbitId = readId(buffer);
			this.varpId = readId(buffer);
			this.childIds = readIds(buffer);
		} else if (opcode == 10) {
			this.widthScale = buffer.readShort(0) * 588444187;
		} else if (opcode == 11) {
			this.animationPriority = buffer.readUnsignedByte((byte) 0) * -469471249;
		} else if (opcode == 12) {
			this.standAnimation = readId(buffer) * -1996036745;
		} else if (opcode == 13) {
			this.turnRate = buffer.readShort(0) * 1298369185;
		} else if (opcode == 14) {
			this.footprintSize = readId(buffer) * -1589384769;
			this.renderHeight = readId(buffer) * 172482969;
		} else if (opcode == 15) {
			this.fadeDuration = buffer.readShort(0) * 1370674061;
		} else if (opcode == 16) {
			this.pickMode = buffer.readSignedByte(0) * -1907229109;
		} else if (opcode == 17) {
			this.mapIconId = readId(buffer) * -1980838121;
		} else if (opcode == 18) {
			this.specialColor = buffer.readIntSigned((byte) 0) * 1576267989;
		} else if (opcode == 20) {
			this.actionMode = buffer.readUnsignedByte((byte) 0);
		} else if (opcode == 21) {
			this.shadowModelId = (short) buffer.readShort(0);
			this.shadowScale = buffer.readSignedByte(0);
			this.shadowWidth = buffer.readShort(0);
			this.shadowLength = buffer.readShort(0);
			this.shadowInner = buffer.readShort(0);
			this.shadowOuter = buffer.readShort(0);
		} else if (opcode == 22) {
			int bits = buffer.readUnsignedByte((byte) 0);
			this.hasShadow = (bits & 1) != 0;
			this.castsShadow = (bits & 2) != 0;
			this.castsLight = (bits & 4) != 0;
			this.multiPart = (bits & 8) != 0;
			this.interactive = (bits & 16) != 0;
			this.isInteractable = (bits & 32) != 0;
			this.drawMapDot = (bits & 64) != 0;
			this.randomAnimation = (bits & 128) != 0;
		} else if (opcode == 23) {
			this.idleId = readId(buffer) * 1362966697;
			this.walkId = readId(buffer) * 1013251155;
			this.runId = readId(buffer) * 1386859431;
			this.baseId = readId(buffer) * -1613792101;
			this.delay = buffer.readShort(0) * 507580179;
			this.tint = buffer.readShort(0) * -22752577;
			this.rotation = buffer.readShort(0) * -763460071;
			this.bound = buffer.readUnsignedByte((byte) 0) * -1579314107;
			this.height = buffer.readShort(0) * -796578815;
		} else if (opcode == 24) {
			this.markerFlag = true;
		} else if (opcode == 25) {
			this.actionColours = readIds(buffer);
		} else if (opcode == 26) {
			this.indexMapA = readIds(buffer);
		} else if (opcode == 249) {
			int count = buffer.readUnsignedByte((byte) 0);
			if (this.params == null) {
				this.params = new NodeHashTable(Flags.nextPowerOfTwo(count, (byte) 0));
			}
			for (int i = 0; i < count; ++i) {
				boolean isString = buffer.readUnsignedByte((byte) 0) == 1;
				int key = buffer.readMediumBE(0);
				LinkedNode node = isString ? new ReferenceNode(buffer.readString(0)) : new ObjectNode(buffer.readIntSigned((byte) 0));
				this.params.put(node, key);
			}
		}
	}

	/** The colour that replaces the default one for the menu entry of action index, or -1. */
	public int getExtraValueAlt(int index, int guard) {
		if (this.actionColours == null || index < 0 || index >= this.actionColours.length) {
			return -1;
		}
		return this.actionColours[index];
	}

	/** True when every model the type names is ready in the loader's model archive. */
	public boolean hasAllModelsCached(int guard) {
		try {
			if (this.modelIds == null) {
				return true;
			}
			boolean ready = true;
			synchronized (this.loader.modelStore) {
				for (int i = 0; i < this.modelIds.length; ++i) {
					ready &= -1 == this.modelIds[i] || this.loader.modelStore.isFileReady(this.modelIds[i], 0, 0);
				}
			}
			return ready;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "SceneObjectDefinition2.hasAllModelsCached(" + ')');
		}
	}

	/**
	 * The model made of ids (the body models, or the head models when head is set) with this
	 * type's recolours and retextures, built from the loader's model archive and kept in its
	 * cache; null while a model file is not loaded yet or there are no ids. An npc's model
	 * override, when given, supplies the model ids, the recolour targets and the retexture
	 * targets in place of the type's own; each the update did not send (null: its mask bit 2, 4
	 * or 8 clear) stays the type's own.
	 */
	Model getBaseModel(GfxContext gfx, int flags, boolean head, Shader override) {
		int[] ids = null != override && null != override.vertexIds ? override.vertexIds : head ? this.clippingIds : this.modelIds;
		if (null == ids || ids.length == 0 || null == this.loader || null == this.loader.modelStore) {
			return null;
		}
		short[] recolorTo = null != override && null != override.faceColors ? override.faceColors : this.recolorTo;
		short[] retextureTo = null != override && null != override.faceTypes ? override.faceTypes : this.textureIdsSub;
		long key = (long) this.id << 1 | (head ? 1L : 0L) | (long) gfx.slotIndex << 40;
		if (null != override) {
			// an override is cached under its own hash and this type's id (its models and recolour sources are
			// the type's own where the override sends none), with the top bit kept for overrides
			key = (override.hash ^ this.id) << 2 | (head ? 1L : 0L) | Long.MIN_VALUE;
		}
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
		if (null != this.recolorFrom && null != recolorTo) {
			for (int i = 0; i < this.recolorFrom.length && i < recolorTo.length; i++) {
				builder.recolor(this.recolorFrom[i], recolorTo[i]);
			}
		}
		if (null != this.retextureFrom && null != retextureTo) {
			for (int i = 0; i < this.retextureFrom.length && i < retextureTo.length; i++) {
				builder.retexture(this.retextureFrom[i], retextureTo[i]);
			}
		}
		model = gfx.openCursor(builder, flags, 0, 64, 850);
		model.setFlags(flags);
		synchronized (this.loader.models) {
			this.loader.models.putSingle(model, key);
		}
		return model;
	}

	/** The type that shows for the current variable values: the child type when there are children, else this one. */
	SceneObjectDefinition2 resolveShown(StoreLookup lookup, EventHandler reader, int guard) {
		return null == this.childIds ? this : this.resolveChild(lookup, reader, guard);
	}

	/**
	 * A copy of the head model of the type shown (component model type 2, the chat head: the shape
	 * of buildHeadModel, and the type whose override copies the head models), with the current
	 * frame of lighting (the model widget's animation player) and the component's override, when
	 * set, applied; null while it loads or when no type shows.
	 */
	public Model getModel(GfxContext gfx, int flags, StoreLookup lookup, EventHandler reader, Lighting lighting, ModelData4 overrides, short guard) {
		try {
			return this.buildAnimated(gfx, flags, true, lookup, reader, lighting, null, overrides, null);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "SceneObjectDefinition2.getModel(" + ')');
		}
	}

	/**
	 * A copy of the body model of the type shown (component model type 6: the shape of buildModel,
	 * and the type whose override copies the body models), with the primary and secondary
	 * animation frames and the component's override, when set, applied; null while it loads or
	 * when no type shows. Without a primary the frame of lighting (the model widget's animation
	 * player, the one the widgets pass) is applied in its place.
	 */
	public Model getHeadModel(GfxContext gfx, int flags, Object alphaPass, StoreLookup lookup, EventHandler reader, Lighting lighting, RegionData primary, RegionData secondary, RegionData[] regions, int angle, ModelData4 overrides, byte guard) {
		return this.buildAnimated(gfx, flags, false, lookup, reader, null != primary ? primary : lighting, secondary, overrides, null);
	}

	/**
	 * A copy of the body model of the type shown, animated by the slot sequences of regions,
	 * primary and secondary; the draw turns it by the actor's transform, as the player model.
	 */
	public Model buildModel(GfxContext gfx, int flags, NpcCache animSource, StoreLookup lookup, EventHandler reader, RegionData primary, RegionData secondary, RegionData[] regions, int[] angles, int baseAngle, Packet overrides, byte guard) {
		return this.buildAnimated(gfx, flags, false, lookup, reader, primary, secondary, null, regions);
	}

	/** A copy of the head model of the type shown, animated by region. */
	public Model buildHeadModel(GfxContext gfx, int flags, StoreLookup lookup, EventHandler reader, RegionData region, Packet overrides, short guard) {
		return this.buildAnimated(gfx, flags, true, lookup, reader, region, null);
	}

	/**
	 * The body model as the npc update draws it: as buildModel above, with the npc's model
	 * override (set by an npc update; null for none) in place of the shown type's models and
	 * colours. standAnimation and the flag are taken for the callers' sake; the frames come from
	 * the slot sequences of regions, then primary and secondary.
	 */
	public Model buildModel(GfxContext gfx, int flags, NpcCache animSource, StoreLookup lookup, EventHandler reader, RegionData primary, RegionData secondary, RegionData[] regions, int[] angles, int baseAngle, ModelData4 overrides, int standAnimation, boolean flag, int guard) {
		return this.buildAnimated(gfx, flags, false, lookup, reader, primary, secondary, overrides, regions);
	}

	Model buildAnimated(GfxContext gfx, int flags, boolean head, StoreLookup lookup, EventHandler reader, RegionData primary, RegionData secondary) {
		return this.buildAnimated(gfx, flags, head, lookup, reader, primary, secondary, null, null);
	}

	Model buildAnimated(GfxContext gfx, int flags, boolean head, StoreLookup lookup, EventHandler reader, RegionData primary, RegionData secondary, Shader override, RegionData[] regions) {
		try {
			SceneObjectDefinition2 shown = this.resolveShown(lookup, reader, 0);
			Model base = null == shown ? null : shown.getBaseModel(gfx, flags, head, override);
			if (null == base) {
				return null;
			}
			Model model = base.copy((byte) 0, flags, true);
			// Slot sequence i (Actor2.filters) moves the groups of bit i, first, as the player
			// model (ModelBuilder2) applies them.
			for (int i = 0; null != regions && i < regions.length; ++i) {
				if (null != regions[i]) {
					regions[i].applyMasked(model, 0, 1 << i, 1804834101);
				}
			}
			// With both animation players the frames are blended, as the player model (ModelBuilder2) applies its pair.
			if (null != primary && null != secondary) {
				RegionMerger.applyBoth(model, primary, secondary, 0);
			} else if (null != primary) {
				primary.drawAt(model, 0, 0);
			} else if (null != secondary) {
				secondary.drawAt(model, 0, 0);
			}
			return model;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "SceneObjectDefinition2.buildAnimated(" + ')');
		}
	}

	public int getIntParam(int key, int defaultValue, int guard) {
		ObjectNode node = this.params == null ? null : (ObjectNode) this.params.get((long) key);
		return node == null ? defaultValue : -298834345 * node.value;
	}

	/** Same as getIntParam (the menu's test of the selected item's target param). */
	public int resolveValue(int key, int defaultValue, int guard) {
		return this.getIntParam(key, defaultValue, guard);
	}

	public String getStringParam(int key, String defaultValue, int guard) {
		ReferenceNode node = this.params == null ? null : (ReferenceNode) this.params.get((long) key);
		return node == null ? defaultValue : (String) node.value;
	}

	/**
	 * Whether the type has an ambient sound (standing, walking, running or other): its npcs then
	 * get a sound source (ObjectCache2.addSpawn), released again when the type changes. A type
	 * with child types counts when one of them has one: addSpawn, SceneObject2.reloadState and
	 * UrlUtil.resolveSlot take such a type's sounds from the chosen child alone.
	 */
	public boolean isLoaded(byte guard) {
		for (int i = 0; null != this.childIds && null != this.loader && i < this.childIds.length; i++) {
			SceneObjectDefinition2 child = -1 == this.childIds[i] ? null : this.loader.lookup(this.childIds[i], 0);
			if (null != child && (-1 != child.idleId * -2047415399 || -1 != child.walkId * 1723246555 || -1 != child.runId * -1642976233 || -1 != child.baseId * 1611532691)) {
				return true;
			}
		}
		return -1 != this.idleId * -2047415399 || -1 != this.walkId * 1723246555 || -1 != this.runId * -1642976233 || -1 != this.baseId * 1611532691;
	}

	/** Same as isLoaded, under the name the npc update uses. */
	public boolean isTracked(byte guard) {
		return this.isLoaded(guard);
	}

	/**
	 * The type this one turns into for the current value of its variable, read through reader;
	 * null when the value picks no entry or a -1 entry.
	 */
	/** Same as resolveChild: the child type for the current variable values, or null. */
	SceneObjectDefinition2 resolveChildOrNull(StoreLookup lookup, EventHandler reader, int guard) {
		return this.resolveChild(lookup, reader, guard);
	}

	public SceneObjectDefinition2 resolveChild(StoreLookup lookup, EventHandler reader, int guard) {
		try {
			int value = -1;
			if (-1 != this.varbitId) {
				value = reader.resolveIndex(lookup.getPart(this.varbitId, (byte) 0), (short) 0);
			} else if (-1 != this.varpId) {
				value = reader.resolveVarpIndex(lookup.findRecordOrDefault(ActionType.USE, this.varpId, (byte) 0), 0);
			}

			if (null == this.childIds || value < 0 || value >= this.childIds.length || -1 == this.childIds[value]) {
				return null;
			}

			return XpTable.xpService.lookup(this.childIds[value], guard);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "SceneObjectDefinition2.resolveChild(" + ')');
		}
	}
}
