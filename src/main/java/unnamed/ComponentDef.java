/*
 * Holds an immutable record of eleven values decoded from a ByteReader, together with static
 * script operations that work on a ScriptState's int and object stacks. readRecord and
 * readRecordAlt read one byte layout: an id byte, two byte indices into the kind tables from
 * EntityResolver.getKinds and ArrayHolder.getKinds, two offset shorts, two shorts, three signed
 * ints and a final flag byte. getPrimary and getVariant both report KIND_FIVE. The static ops pop
 * their arguments, then set an EntityState's model fields, look up a param value, hand a chosen
 * component to ConfigCache, or refresh the scene for each entity listed in PlayerSync's active
 * indices. Each op wraps any RuntimeException with a tag for its method.
 */
package unnamed;

public class ComponentDef implements DefinitionProvider {

	public final int offsetY;
	public final int width;
	public final int flags;
	public final int height;
	public final int textColor;
	public final int textShadow;
	public final Alignment2 typeRef;
	public final Anchor kindRef;
	public final int borderColor;
	public final int id;
	public final boolean flagEnabled;
	static EntityState[] cachedFrames;

	/**
	 * Reads the fields in the order the constructor takes them; this method has no try block, so
	 * an index byte past the end of either kind table throws ArrayIndexOutOfBoundsException
	 * unwrapped.
	 */
	public static ComponentDef readRecord(ByteReader stream) {
		int idx = stream.readUnsignedByte((byte) -93);
		int typeIdx = stream.readUnsignedByte((byte) 12);
		Alignment2 alignments = (EntityResolver.getKinds(1904804220))[typeIdx];
		int kindIdx = stream.readUnsignedByte((byte) -49);
		Anchor kinds = (ArrayHolder.getKinds((byte) -71))[kindIdx];
		int flags = stream.readShortOffset((byte) 61);
		int a = stream.readShortOffset((byte) 118);
		int b = stream.readShort(577371945);
		int c = stream.readShort(1423784366);
		int d = stream.readIntSigned((byte) 0);
		int e = stream.readIntSigned((byte) 0);
		int f = stream.readIntSigned((byte) 0);
		// Only a byte of exactly 1 gives true; 0, 2 or 255 all give false.
		boolean enabled = stream.readUnsignedByte((byte) 25) == 1;
		return new ComponentDef(idx, alignments, kinds, flags, a, b, c, d, e, f, enabled);
	}

	@Override
	public ScriptOpcode getPrimary() {
		return ScriptOpcode.KIND_FIVE;
	}

	/**
	 * Each int argument is kept multiplied by its own constant, so an int field does not equal the
	 * raw value read; the two kind references and the boolean are kept as given.
	 */
	ComponentDef(int id, Alignment2 alignments, Anchor kinds, int flags, int a, int b, int c, int d, int e, int f, boolean enabled) {
		try {
			this.id = id * -1020404957;
			this.typeRef = alignments;
			this.kindRef = kinds;
			this.flags = 1512299491 * flags;
			this.offsetY = a * 1124425521;
			this.width = b * 690864669;
			this.height = c * 1378054589;
			this.textColor = d * 662727665;
			this.textShadow = 1841932571 * e;
			this.borderColor = f * -1603787179;
			this.flagEnabled = enabled;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "kg.<init>(" + ')');
		}
	}

	/**
	 * Same byte layout and field order as readRecord, so either reader decodes one record to
	 * identical fields.
	 */
	public static ComponentDef readRecordAlt(ByteReader buffer) {
		int id = buffer.readUnsignedByte((byte) 4);
		int altArgIdx = buffer.readUnsignedByte((byte) -32);
		Alignment2 alignment = (EntityResolver.getKinds(1904804220))[altArgIdx];
		int alignmentIdx = buffer.readUnsignedByte((byte) -36);
		Anchor anchor = (ArrayHolder.getKinds((byte) 87))[alignmentIdx];
		int flags = buffer.readShortOffset((byte) 72);
		int a = buffer.readShortOffset((byte) 70);
		int b = buffer.readShort(1372588253);
		int c = buffer.readShort(-1146422102);
		int d = buffer.readIntSigned((byte) 0);
		int e = buffer.readIntSigned((byte) 0);
		int f = buffer.readIntSigned((byte) 0);
		boolean enabled = buffer.readUnsignedByte((byte) 55) == 1;
		return new ComponentDef(id, alignment, anchor, flags, a, b, c, d, e, f, enabled);
	}

	@Override
	public ScriptOpcode getVariant(byte b) {
		try {
			return ScriptOpcode.KIND_FIVE;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "kg.f(" + ')');
		}
	}

	/** The model position and angle op (setEntityProperties), as both component ops call it. */
	static final void applyPosition(EntityState entityState, ScriptContext context, ScriptState state, int dummy) {
		setEntityProperties(entityState, context, state, dummy);
	}

	static final void setEntityProperties(EntityState entityState, ScriptContext context, ScriptState state, int dummy) {
		try {
			// Consumes six ints. Stack order from the lowest is originX, originY, modelAngleX,
			// modelAngleY, modelAngleZ, modelZoom.
			state.intStackSize -= -80258738;
			entityState.originX = 307159139 * state.intStack[-1503809211 * state.intStackSize];
			entityState.originY = -1940608749 * state.intStack[-1503809211 * state.intStackSize + 1];
			entityState.modelAngleX = -1929950341 * state.intStack[state.intStackSize * -1503809211 + 2];
			entityState.modelAngleY = -447885351 * state.intStack[-1503809211 * state.intStackSize + 3];
			entityState.modelAngleZ = 2109158305 * state.intStack[4 + state.intStackSize * -1503809211];
			entityState.modelZoom = -884651751 * state.intStack[5 + state.intStackSize * -1503809211];
			// The region is marked before the queued-change check, so it happens on both branches.
			ItemWarning.markRegionLoaded(entityState, (byte) 65);
			// The model angle and origin changes (kinds 8 and 10) still queued for it are dropped
			// (nothing is sent) only when childIndex is -1 and the context is not dirty.
			if (-1 == -1110741519 * entityState.childIndex && !context.isDirty) {
				// Both calls take the same scaled id, so the command and the cancelled queue entry
				// refer to one component.
				MouseInputHandler.sendCommand(-1261100363 * entityState.id, -413494506);
				Placement.scheduleTask(-1261100363 * entityState.id, (byte) -18);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "kg.dr(" + ')');
		}
	}

	/**
	 * Reads the two ints just above the lowered stack size. The lower one is the key passed to
	 * xpService.lookup, and the upper one is the param id whose definition, loaded through
	 * modelCache, decides the result type. Exactly one value is written back, a string to the
	 * object stack or an int to the int stack, each time with the definition's default passed
	 * alongside the param id.
	 */
	static final void pushParamValue(ScriptState state, int dummy) {
		try {
			state.intStackSize -= -1458408678;
			int colour = state.intStack[-1503809211 * state.intStackSize];
			int skill = state.intStack[1 + state.intStackSize * -1503809211];
			ParamType skillDef = Classes.modelCache.loadModel(skill, -1376028403);
			// string-typed entries go to the object stack, all others to the int stack
			if (skillDef.isString((byte) 121)) {
				state.objectStack[(state.objectStackSize -= 1990730347) * -1254652483 - 1] = XpTable.xpService
						.lookup(colour, 1262257188).getStringParam(skill, skillDef.defaultString, -97924886);
			} else {
				state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = XpTable.xpService
						.lookup(colour, 1513456451)
						.getIntParam(skill, skillDef.defaultInt * -1977650893, 1030101541);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "kg.adh(" + ')');
		}
	}

	static final void setConfigFromStack(ScriptState state, byte dummy) {
		try {
			// Picks the component pair the same way handleTransfer does: the secondary reference
			// while useSecondary is set, otherwise the primary.
			WidgetRef cursor = state.useSecondary ? state.secondaryRef : state.primaryRef;
			ConfigCache.setBooleanFromStack(cursor.entity, cursor.context, state, 1433299276);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "kg.di(" + ')');
		}
	}

	static final void refreshAllPlayers(int b) {
		try {
			// The count is read once before the loop, and only the first count entries of
			// activeIndices are visited; null entity slots are skipped instead of failing.
			int count = PlayerSync.activeCount * -1715388939;
			int[] entityIndexes = PlayerSync.activeIndices;

			for (int it = 0; it < count; ++it) {
				NpcEntity entity = client.npcEntities[entityIndexes[it]];
				if (entity != null) {
					Flags.refreshScene(entity, false, 1712066012);
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "kg.hu(" + ')');
		}
	}

}
