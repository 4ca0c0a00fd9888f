/*
 * Provides three alignment instances with methods that place an item of a given size within a
 * span, plus script opcode handlers and an NPC update reader. The offset methods take the span as
 * the larger of bounds and the product 1638701253 * ClientState.viewHeight. They then compare this
 * against START, MIDDLE and END by identity. Three handlers choose secondaryRef or primaryRef by
 * state.useSecondary and act on that widget's entity. updateNpcs reads NPC records from
 * client.connection.bitBuffer, creating and registering an NPC the first time its index appears.
 */
package unnamed;

public class Anchor {

	/**
	 * START and MIDDLE are built by field initializers and END by the static block; since the
	 * offset methods compare by identity, any other instance made with the package constructor
	 * gets offset 0.
	 */
	static final Anchor START = new Anchor();
	static final Anchor MIDDLE = new Anchor();
	static final Anchor END;

	/**
	 * limit is the larger of the view height and bounds. With height 503, bounds 765 and
	 * size 100, END gives 665 and MIDDLE gives 332 (integer division). The result is negative when
	 * size exceeds limit. The four measure methods are identical.
	 */
	public int measureLeft(int size, int bounds) {
		int limit = 1638701253 * ClientState.viewHeight > bounds ? 1638701253 * ClientState.viewHeight : bounds;
		return (this == START ? 0 : (this == END ? limit - size : (this == MIDDLE ? (limit - size) / 2 : 0)));
	}

	/**
	 * Builds a new array on every call, in the order START, MIDDLE, END.
	 */
	public static Anchor[] valuesAll() {
		return new Anchor[]{START, MIDDLE, END};
	}

	/**
	 * Computes the same offset as measureLeft, but rethrows any runtime exception wrapped with a
	 * tag.
	 */
	public int computeOffset(int size, int bounds, int dummy) {
		try {
			int limit = 1638701253 * ClientState.viewHeight > bounds ? 1638701253 * ClientState.viewHeight : bounds;
			return (this == START ? 0 : (this == END ? limit - size : (this == MIDDLE ? (limit - size) / 2 : 0)));
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "km.f("
					+ ')');
		}
	}

	public int measureRight(int size, int bounds) {
		int limit = (1638701253 * ClientState.viewHeight > bounds ? 1638701253 * ClientState.viewHeight : bounds);
		return (this == START ? 0 : (this == END ? limit - size : (this == MIDDLE ? (limit - size) / 2 : 0)));
	}

	public static Anchor[] valuesCopy() {
		return new Anchor[]{START, MIDDLE, END};
	}

	public int measureCenter(int size, int bounds) {
		int limit = (1638701253 * ClientState.viewHeight > bounds ? 1638701253 * ClientState.viewHeight : bounds);
		return (this == START ? 0 : (this == END ? limit - size : (this == MIDDLE ? (limit - size) / 2 : 0)));
	}

	Anchor() {
		try {
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "km.<init>("
					+ ')');
		}
	}

	/**
	 * Passes the chosen widget's entity and context to SceneObject5.popStackInto, along with the
	 * script state.
	 */
	static final void opDrawMinimap(ScriptState state, int dummy) {
		try {
			// useSecondary decides which of the two widget references the opcode acts on.
			WidgetRef widget
					= state.useSecondary ? state.secondaryRef : state.primaryRef;
			SceneObject5.popStackInto(widget.entity,
					widget.context, state, (byte) -3);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "km.fv(" + ')');
		}
	}

	static {
		END = new Anchor();
	}

	/**
	 * Grows intStackSize first, then writes modelAngleY times 1139523689 at one below the
	 * resulting scaled index, which is the new top slot.
	 */
	static final void opGetWidth(ScriptState state, byte dummy) {
		try {
			WidgetRef widget
					= state.useSecondary ? state.secondaryRef : state.primaryRef;
			EntityState entityState = widget.entity;
			state.intStack[(state.intStackSize += 1418279309)
					* -1503809211
					- 1]
					= entityState.modelAngleY * 1139523689;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "km.qx(" + ')');
		}
	}

	/**
	 * Forwards the chosen widget's entity and the state to WidgetOps.runWidgetOp.
	 */
	static final void opOpenPanel(ScriptState state, int dummy) {
		try {
			WidgetRef widget
					= state.useSecondary ? state.secondaryRef : state.primaryRef;
			WidgetOps.runWidgetOp(widget.entity,
					state, 1741595960);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "km.rv(" + ')');
		}
	}

	/**
	 * Shrinks intStackSize first, then reads three consecutive slots from the resulting base
	 * index. It passes them in that order to widgetTree.queueSound, with 16711935 as the fourth
	 * argument.
	 */
	static final void opDrawRect(ScriptState state, int dummy) {
		try {
			state.intStackSize -= -40129369;
			int first = state.intStack[state.intStackSize * -1503809211];
			int second = state.intStack[1 + -1503809211 * state.intStackSize];
			int third = state.intStack[2 + -1503809211 * state.intStackSize];
			WidgetRenderer.widgetTree.queueSound(first, second, third, 16711935);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "km.un(" + ')');
		}
	}

	/**
	 * Reads records until fewer than 15 bits remain before packetSize or an index of 32767
	 * appears. The fields must be read in exactly this order, because each record is packed bit by
	 * bit with no delimiters.
	 */
	static final void updateNpcs(boolean wide, int dummy) {
		try {
			BitBuffer buffer = client.connection.bitBuffer;
			while ((buffer.remainingBits(-699531453 * client.connection.packetSize, -1229015645)
					>= 15)) {
				int index = buffer.readBits(15, -1572100055);
				if (index == 32767)
					break;
				// created marks an NPC first seen in this call; it gates the initial orientation
				// and resetTimer below.
				int created = 0;
				ReferenceNode wrapper
						= (ReferenceNode) client.npcTable.findKeyed(index);
				// An index missing from npcTable gets a new Npc in the current scene, stored both
				// in the table and at the end of npcList.
				if (wrapper == null) {
					Npc npc = new Npc(client.sceneManager.getScene(-1892289862), index);
					wrapper = new ReferenceNode(npc);
					client.npcTable.put(wrapper, index);
					client.npcList[(client.npcListCount += 2065344935)
							* -482120169
							- 1]
							= wrapper;
					created = 1;
				}
				Npc npc = (Npc) wrapper.value;
				// Every processed index, new or existing, is recorded in npcIndices.
				client.npcIndices[(client.npcCount -= 1208711947)
						* -54196387
						- 1]
						= index;
				npc.lastUpdateCycle = -1782093521 * client.cycle;
				// The old definition is released before setDefinition replaces it with the one
				// named by the next 15 bits.
				if (null != npc.definition
						&& npc.definition.isTracked((byte) -56))
					ObjectDefinition3.releaseWidget(npc, (byte) -93);
				npc.setDefinition((XpTable.xpService.getDefinition(
						buffer.readBits(15, 679013750), 1270273011)),
						159261984);
				int type = buffer.readBits(1, 496066621);
				int rotation = buffer.readBits(3, -1037318750);
				// Addition binds tighter than shift, so this is ((4 + rotation) << 11) masked to
				// 14 bits: rotation 0 gives 8192, and rotation 5 gives 18432 & 16383 = 2048.
				int targetBase = (4 + rotation << 11) & 0x3fff;
				int dx;
				if (wide) {
					// Eight bits are sign-extended to -128..127, so raw 200 becomes -56.
					dx = buffer.readBits(8, -1274528975);
					if (dx > 127) dx -= 256;
				} else {
					dx = buffer.readBits(5, -207218753);
					// This is a 5-bit value in -16..15. Raw 20 becomes -12.
					if (dx > 15) dx -= 32;
				}
				int orient = buffer.readBits(2, -1602879152);
				int dz;
				if (wide) {
					dz = buffer.readBits(8, 1722804639);
					if (dz > 127) dz -= 256;
				} else {
					dz = buffer.readBits(5, -35320851);
					if (dz > 15) dz -= 32;
				}
				// Active NPCs are also queued in updatedNpcIndices.
				boolean active = 1 == buffer.readBits(1, 641406906);
				if (active)
					client.updatedNpcIndices[(client.updatedNpcCount -= 1784169267)
							* -6385659
							- 1]
							= index;
				npc.setSize(378896463 * npc.definition.size, -313835850);
				npc.turnSpeed = 455448335 * (-318318239 * npc.definition.turnRate << 3);
				// Only a new NPC gets setOrientation with targetBase.
				if (0 != created)
					npc.setOrientation(targetBase, true, (byte) 22);
				// The position is the pool's first path entry, plus dz on its pathX and dx on its
				// pathY; type 1 becomes the boolean argument.
				npc.teleportTo(orient, dz + (GameEngine.pool.pathX
						[0]), dx + (GameEngine.pool.pathY[0]), type == 1,
						npc.getMoveType((byte) -4), (short) 16523);
				// A tracked definition is registered through addSpawn with the NPC's plane and
				// first path point, taken after the move.
				if (npc.definition.isTracked((byte) 19))
					ObjectCache2.addSpawn(npc.plane, npc.pathX[0],
							npc.pathY[0], 0, null, npc,
							null, (byte) -42);
				if (created != 0)
					npc.resetTimer(-747411033);
			}
			// Called once after the last record is read.
			buffer.alignChecked(429139294);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "km.jk(" + ')');
		}
	}

	/** Same as computeOffset. */
	public int measure(int size, int bounds, int guard) {
		return computeOffset(size, bounds, guard);
	}

	/** Same as computeOffset. */
	public int resolve(int size, int bounds, int guard) {
		return computeOffset(size, bounds, guard);
	}
}
