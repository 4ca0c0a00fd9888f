/*
 * Holds one lazily created moving model and reports whether its resources are cached. The
 * constructor reads a type byte, an optional variant value and a string it discards. When
 * -306268629 * variant is non-negative the holder uses an Npc built from that definition;
 * otherwise it uses an NpcEntity filled from a default handler. The init-and-place methods build
 * the model on their first call and then position and step it on every call, and the reset-style
 * methods drop both models so that the next call rebuilds them. The readiness checks combine the
 * definition's cache state with a lazily cached list of required ids.
 */
package unnamed;

public final class ModelHolder2 {

	/**
	 * Passed as the second constructor argument of both model kinds.
	 */
	static final int MODEL_SLOTS = 25;
	/**
	 * Set by the first init-and-place call and cleared by reset, clear, invalidate and discard;
	 * while it is true, no new model is built.
	 */
	public boolean initialized;
	/**
	 * Filled from the definition's stand animation on the first readiness check and reused
	 * afterwards; the reset-style methods leave it in place.
	 */
	int[] requiredIds;
	/**
	 * Stored scaled. The sign of -306268629 * variant selects the Npc path when non-negative and
	 * the NpcEntity path otherwise.
	 */
	public final int variant;
	NpcEntity fallbackModel;
	Npc primaryModel;
	/**
	 * Stored scaled; each created model's slotId is derived from it.
	 */
	final int id;
	void reset(int guard) {
		try {
			this.primaryModel = null;
			this.fallbackModel = null;
			this.initialized = false;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ef.f(" + ')');
		}
	}
	void initAndDraw(int x, int y, int plane, int step, int guard) {
		try {
			// Only the first call builds a model; later calls go straight to positioning.
			if (!this.initialized) {
				this.initialized = true;
				if (this.variant * -306268629 >= 0) {
					// The Npc takes its definition, size and turn speed from the variant's
					// definition, and the turn rate is shifted left by 3, which multiplies it by
					// 8, before being stored scaled.
					this.primaryModel = new Npc(client.sceneManager.getScene(-1892289862), MODEL_SLOTS);
					this.primaryModel.slotId = -1868090631 * this.id;
					this.primaryModel.clientTick = 1726662205 * client.tickCount2;
					this.primaryModel.setDefinition(XpTable.xpService.getDefinition(-306268629 * this.variant, 2060471450), 1723219747);
					this.primaryModel.setSize(378896463 * this.primaryModel.definition.size, -1851578052);
					this.primaryModel.turnSpeed = ((this.primaryModel.definition.turnRate * -318318239) << 3) * 455448335;
					// Each build also steps the shared SessionState.seedA counter, so every model
					// created changes the value that later builds see.
					this.primaryModel.timer = ((1761502253 * (SessionState.seedA -= 531002459)) - 1) * 1751354569;
				} else {
					this.fallbackModel = new NpcEntity(client.sceneManager.getScene(-1892289862), MODEL_SLOTS);
					// The fallback model is filled from DistanceComparator.defaultHandler, not
					// from a definition.
					this.fallbackModel.readFullUpdate(DistanceComparator.defaultHandler, (byte) -81);
					this.fallbackModel.slotId = -1868090631 * this.id;
					this.fallbackModel.clientTick = 1726662205 * client.tickCount2;
					this.fallbackModel.timer = ((1761502253 * (SessionState.seedA -= 531002459)) - 1) * 1751354569;
				}
			}
			// Positioning runs on every call and uses the same sign test that chose which model to
			// build.
			if (-306268629 * this.variant >= 0) {
				this.primaryModel.teleportTo(plane, x, y, true, this.primaryModel.getLevelOffset((byte) -33), (short) 14022);
				this.primaryModel.moveStep(step, true, (byte) 94);
			} else {
				// subLevel and plane both receive plane cast to a byte, so values outside
				// -128..127 wrap.
				this.fallbackModel.subLevel = this.fallbackModel.plane = (byte) plane;
				this.fallbackModel.setPositionImmediate(x, y, 435649392);
				this.fallbackModel.moveStep(step, true, (byte) 121);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ef.m(" + ')');
		}
	}
	boolean hasAllLoaded() {
		if (-306268629 * this.variant >= 0) {
			SceneObjectDefinition2 definition = XpTable.xpService.getDefinition(-306268629 * this.variant, 2027123350);
			// The result starts from the definition's own cache state, and the loop can only turn
			// it false.
			boolean allModelsCached = definition.hasAllModelsCached(-1842626865);
			if (null == this.requiredIds) {
				this.requiredIds = SpriteCache.defaultRenderer.getRequiredIds(-626817977 * definition.standAnimation, -1784850478).getIds(-1760998959);
			}
			int[] ids = this.requiredIds;
			for (int i = 0; i < ids.length; i++) {
				int id1 = ids[i];
				ConfigDefinition3 holder = ScriptOpcodes5.cacheHolder.getEntry(id1, (byte) 16);
				// &= does not short-circuit, so every required id is still looked up after one has
				// been found missing.
				allModelsCached &= holder.hasEntry(348173245);
			}
			return allModelsCached;
		}
		// A holder without a definition-backed variant has nothing to wait for, so it reports
		// ready.
		return true;
	}
	void drawModel(int plane, int x, int y, int guard) {
		try {
			// One of the init calls must have run first; otherwise fallbackModel is null and the
			// placement throws.
			if (this.primaryModel != null) {
				// Unlike the init methods, this only moves the model and takes no step.
				this.primaryModel.teleportTo(plane, x, y, true, this.primaryModel.getLevelOffset((byte) 23), (short) 23804);
			} else {
				this.fallbackModel.subLevel = this.fallbackModel.plane = (byte) plane;
				this.fallbackModel.setPositionImmediate(x, y, -1325866168);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ef.d(" + ')');
		}
	}

	public Actor2 getModel(int guard) {
		try {
			// Returns the Npc if it has been built, else the NpcEntity, which is null until an
			// init call has run.
			if (this.primaryModel != null) {
				return this.primaryModel;
			} else {
				return this.fallbackModel;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ef.k(" + ')');
		}
	}
	/**
	 * Dropping both models and the flag makes the next init call rebuild from the current
	 * definition. This matches reset without the wrapper.
	 */
	void clear() {
		this.primaryModel = null;
		this.fallbackModel = null;
		this.initialized = false;
	}
	/**
	 * Follows the same build-then-place sequence as initAndDraw, without the exception wrapper.
	 */
	void initAndPaint(int x, int y, int plane, int step) {
		if (!this.initialized) {
			this.initialized = true;
			if (this.variant * -306268629 >= 0) {
				this.primaryModel = new Npc(client.sceneManager.getScene(-1892289862), MODEL_SLOTS);
				this.primaryModel.slotId = -1868090631 * this.id;
				this.primaryModel.clientTick = 1726662205 * client.tickCount2;
				this.primaryModel.setDefinition(XpTable.xpService.getDefinition(-306268629 * this.variant, 2043757726), 192431550);
				this.primaryModel.setSize(378896463 * this.primaryModel.definition.size, -2104065609);
				this.primaryModel.turnSpeed = ((this.primaryModel.definition.turnRate * -318318239) << 3) * 455448335;
				this.primaryModel.timer = ((1761502253 * (SessionState.seedA -= 531002459)) - 1) * 1751354569;
			} else {
				this.fallbackModel = new NpcEntity(client.sceneManager.getScene(-1892289862), MODEL_SLOTS);
				this.fallbackModel.readFullUpdate(DistanceComparator.defaultHandler, (byte) -112);
				this.fallbackModel.slotId = -1868090631 * this.id;
				this.fallbackModel.clientTick = 1726662205 * client.tickCount2;
				this.fallbackModel.timer = ((1761502253 * (SessionState.seedA -= 531002459)) - 1) * 1751354569;
			}
		}
		if (-306268629 * this.variant >= 0) {
			this.primaryModel.teleportTo(plane, x, y, true, this.primaryModel.getLevelOffset((byte) 11), (short) 5302);
			this.primaryModel.moveStep(step, true, (byte) 98);
		} else {
			this.fallbackModel.subLevel = this.fallbackModel.plane = (byte) plane;
			this.fallbackModel.setPositionImmediate(x, y, -32439502);
			this.fallbackModel.moveStep(step, true, (byte) 121);
		}
	}
	/**
	 * Performs the same check as hasAllLoaded, wrapped so that failures carry this method's tag.
	 */
	boolean isReady(short guard) {
		try {
			if (-306268629 * this.variant >= 0) {
				SceneObjectDefinition2 definition = XpTable.xpService.getDefinition(-306268629 * this.variant, 1419363137);
				boolean allModelsCached = definition.hasAllModelsCached(247908029);
				if (null == this.requiredIds) {
					this.requiredIds = SpriteCache.defaultRenderer.getRequiredIds(-626817977 * definition.standAnimation, -1164311790).getIds(-1760998959);
				}
				int[] ids = this.requiredIds;
				for (int i = 0; i < ids.length; i++) {
					int id1 = ids[i];
					ConfigDefinition3 holder = ScriptOpcodes5.cacheHolder.getEntry(id1, (byte) 16);
					allModelsCached &= holder.hasEntry(1779020966);
				}
				return allModelsCached;
			} else {
				return true;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ef.x(" + ')');
		}
	}
	public Actor2 getActiveModel() {
		if (this.primaryModel != null) {
			return this.primaryModel;
		} else {
			return this.fallbackModel;
		}
	}
	void initAndPaintAt(int x, int y, int plane, int step) {
		if (!this.initialized) {
			this.initialized = true;
			if (this.variant * -306268629 >= 0) {
				this.primaryModel = new Npc(client.sceneManager.getScene(-1892289862), MODEL_SLOTS);
				this.primaryModel.slotId = -1868090631 * this.id;
				this.primaryModel.clientTick = 1726662205 * client.tickCount2;
				this.primaryModel.setDefinition(XpTable.xpService.getDefinition(-306268629 * this.variant, 2045619680), 1563282491);
				this.primaryModel.setSize(378896463 * this.primaryModel.definition.size, 557785145);
				this.primaryModel.turnSpeed = ((this.primaryModel.definition.turnRate * -318318239) << 3) * 455448335;
				this.primaryModel.timer = ((1761502253 * (SessionState.seedA -= 531002459)) - 1) * 1751354569;
			} else {
				this.fallbackModel = new NpcEntity(client.sceneManager.getScene(-1892289862), MODEL_SLOTS);
				this.fallbackModel.readFullUpdate(DistanceComparator.defaultHandler, (byte) -114);
				this.fallbackModel.slotId = -1868090631 * this.id;
				this.fallbackModel.clientTick = 1726662205 * client.tickCount2;
				this.fallbackModel.timer = ((1761502253 * (SessionState.seedA -= 531002459)) - 1) * 1751354569;
			}
		}
		if (-306268629 * this.variant >= 0) {
			this.primaryModel.teleportTo(plane, x, y, true, this.primaryModel.getLevelOffset((byte) 4), (short) 15005);
			this.primaryModel.moveStep(step, true, (byte) 9);
		} else {
			this.fallbackModel.subLevel = this.fallbackModel.plane = (byte) plane;
			this.fallbackModel.setPositionImmediate(x, y, 1647796355);
			this.fallbackModel.moveStep(step, true, (byte) 103);
		}
	}
	void invalidate() {
		this.primaryModel = null;
		this.fallbackModel = null;
		this.initialized = false;
	}
	public Actor2 getModelOrNull() {
		if (this.primaryModel != null) {
			return this.primaryModel;
		} else {
			return this.fallbackModel;
		}
	}
	public Actor2 getDisplayModel() {
		if (this.primaryModel != null) {
			return this.primaryModel;
		} else {
			return this.fallbackModel;
		}
	}
	public Actor2 getCurrentModel() {
		if (this.primaryModel != null) {
			return this.primaryModel;
		} else {
			return this.fallbackModel;
		}
	}
	ModelHolder2(ByteReader reader, int identifier) {
		try {

			this.initialized = false;
			this.primaryModel = null;
			this.fallbackModel = null;
			this.id = 102367797 * identifier;

			// The type byte decides how variant is filled: 0 reads a nullable smart value, and any
			// other value stores one fixed constant.
			switch (reader.readUnsignedByte((byte) 0x1e)) {
			case 0:

				this.variant = 794712195 * reader.readSmartNullable(805962413);

				break;
			case 1:

				this.variant = -794712195;

				break;
			default:
				this.variant = -794712195;

				break;
			}

			// The string is read only to move the reader past it; its value is discarded.
			reader.readString(-26601221);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ef.<init>(" + ')');
		}
	}
	void discard() {
		this.primaryModel = null;
		this.fallbackModel = null;
		this.initialized = false;
	}
	boolean isLoaded() {
		if (-306268629 * this.variant >= 0) {
			SceneObjectDefinition2 definition = XpTable.xpService.getDefinition(-306268629 * this.variant, 895082318);
			boolean allModelsCached = definition.hasAllModelsCached(-1807890290);
			if (null == this.requiredIds) {
				this.requiredIds = SpriteCache.defaultRenderer.getRequiredIds(-626817977 * definition.standAnimation, -1558229670).getIds(-1760998959);
			}
			int[] ids = this.requiredIds;
			for (int i = 0; i < ids.length; i++) {
				int id1 = ids[i];
				ConfigDefinition3 holder = ScriptOpcodes5.cacheHolder.getEntry(id1, (byte) 16);
				allModelsCached &= holder.hasEntry(-1929938374);
			}
			return allModelsCached;
		} else {
			return true;
		}
	}
	static final void pushFrameLight(ScriptState state, byte guard) {
		try {
			// Reads from secondaryRef when useSecondary is set, otherwise from primaryRef.
			EntityState entity = (state.useSecondary ? state.secondaryRef : state.primaryRef).entity;
			// Pushes one value, the selected entity's modelAngleZ scaled by a constant.
			state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = entity.modelAngleZ * 1721725025;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ef.qe(" + ')');
		}
	}
	static final void pushStatusFlag(ScriptState state, int guard) {
		try {
			// The boolean is pushed onto the stack as 1 or 0.
			state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = client.statusFlag ? 1 : 0;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ef.aig(" + ')');
		}
	}
	/**
	 * Pops the new animation index, clears the shader and resets the render mode. The component is
	 * not marked; a model change (kind 4) still queued is dropped only when childIndex is -1
	 * and the context is not already dirty.
	 */
	static final void updateEntity(EntityState entity, ScriptContext context, ScriptState state, short guard) {
		try {
			entity.modelType = -1492803462;
			entity.shader = null;
			// Pops the animation index from the int stack and stores it scaled.
			entity.animIndex = state.intStack[(state.intStackSize -= 1418279309) * -1503809211] * -818026315;
			// The packet is queued only for an entity whose scaled childIndex is -1, and only
			// while the context is not dirty.
			if (-1110741519 * entity.childIndex == -1 && !context.isDirty) {
				SettingsSync.queuePacket(-1261100363 * entity.id, -147437390);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ef.gm(" + ')');
		}
	}
	static boolean isConfirmKey(int code, int guard) {
		try {
			// Only these three codes match; every other code returns false.
			return code == 13 || code == 5 || 6 == code;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ef.eq(" + ')');
		}
	}
}
