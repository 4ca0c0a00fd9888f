/*
 * Reads a base layout record followed by two signed ints, and builds an ObjectType variant that
 * keeps those two extra values. The four static readers are identical except for the value they
 * pass to Layout.readBase. Both type queries report KIND_TWO. resolveIconIds picks an id array for
 * a menu entry by testing its opcode against several kinds in turn; the hover-text code elsewhere
 * appends the result as icon tags. requestLogout ignores its arguments and always asks for a
 * logout.
 */
package unnamed;

public class ModelDecoder extends ObjectType {

	/**
	 * Reads the base fields first, then exactly two signed ints in stream order. Each base field
	 * is multiplied by a fixed constant on its way into the constructor.
	 */
	public static ObjectType decode(ByteReader buffer) {
		ObjectType base = Layout.readBase(buffer, -1422070389);
		int firstValue = buffer.readIntSigned((byte) 0);
		int secondValue = buffer.readIntSigned((byte) 0);
		return new ModelDecoder(base.shape, base.anchor, base.widthAnchor * 194591425, base.sizeX * -576711223,
				base.depth * -1740993303, base.sizeY * 1369872141, base.padding * 237194085,
				1473381401 * base.height, base.seed * -774441667, firstValue, secondValue);
	}

	/**
	 * Always returns KIND_TWO, whatever the argument, the same as getPrimary.
	 */
	@Override
	public ScriptOpcode getVariant(byte dummy) {
		try {
			return ScriptOpcode.KIND_TWO;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "aek.f(" + ')');
		}
	}

	@Override
	public ScriptOpcode getPrimary() {
		return ScriptOpcode.KIND_TWO;
	}

	/**
	 * These hold the two trailing stream ints, each multiplied by its own constant in the
	 * constructor.
	 */
	public final int first;
	public final int second;
	
	ModelDecoder(Alignment2 shape, Anchor anchor, int widthAnchor, int sizeX, int depth, int sizeY, int padding,
			int height, int seed, int firstValue, int secondValue) {
		super(shape, anchor, widthAnchor, sizeX, depth, sizeY, padding, height, seed);
		try {
			// Int multiplication wraps on overflow, so any input value is accepted without an
			// error.
			this.first = 184405501 * firstValue;
			this.second = -1074165105 * secondValue;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "aek.<init>(" + ')');
		}
	}

	/**
	 * Same as decode except for the second argument to Layout.readBase.
	 */
	public static ObjectType read(ByteReader buffer) {
		ObjectType base = Layout.readBase(buffer, -1825517398);
		int firstValue = buffer.readIntSigned((byte) 0);
		int secondValue = buffer.readIntSigned((byte) 0);
		return new ModelDecoder(base.shape, base.anchor, base.widthAnchor * 194591425, base.sizeX * -576711223,
				base.depth * -1740993303, base.sizeY * 1369872141, base.padding * 237194085,
				1473381401 * base.height, base.seed * -774441667, firstValue, secondValue);
	}

	/**
	 * Same as decode except for the second argument to Layout.readBase.
	 */
	public static ObjectType parse(ByteReader buffer) {
		ObjectType base = Layout.readBase(buffer, -1616622426);
		int firstValue = buffer.readIntSigned((byte) 0);
		int secondValue = buffer.readIntSigned((byte) 0);
		return new ModelDecoder(base.shape, base.anchor, base.widthAnchor * 194591425, base.sizeX * -576711223,
				base.depth * -1740993303, base.sizeY * 1369872141, base.padding * 237194085,
				1473381401 * base.height, base.seed * -774441667, firstValue, secondValue);
	}

	/**
	 * Same as decode except for the second argument to Layout.readBase.
	 */
	public static ObjectType load(ByteReader buffer) {
		ObjectType base = Layout.readBase(buffer, -1040167235);
		int firstValue = buffer.readIntSigned((byte) 0);
		int secondValue = buffer.readIntSigned((byte) 0);
		return new ModelDecoder(base.shape, base.anchor, base.widthAnchor * 194591425, base.sizeX * -576711223,
				base.depth * -1740993303, base.sizeY * 1369872141, base.padding * 237194085,
				1473381401 * base.height, base.seed * -774441667, firstValue, secondValue);
	}

	/** Same as resolveIconIds: the icon ids of a menu entry (LevelDraw.readIntArrayString). */
	static int[] decodeIntArray(FriendUpdate entry, int dummy) {
		return resolveIconIds(entry, dummy);
	}

	/**
	 * Opcode kinds are tested in a fixed order and the first match wins. Interaction opcodes look
	 * up sharedSprite by targetKey; otherwise, if the scaled argument is not -1, sharedSprite is
	 * looked up by argument; both return extraModelIds. Valid-mode opcodes take the npc
	 * definition's soundIds, and wide-type opcodes take the loc's iconIds. Null comes back when no
	 * branch matches or a lookup finds nothing.
	 */
	static int[] resolveIconIds(FriendUpdate entry, int dummy) {
		try {
			Object ids = null;
			if (ScriptOpcodes3.isInteractionOpcode(entry.opcode * -1269690691, -1701731137)) {
				ids = TileGrid.sharedSprite.lookup((int) (-4201177492957050323L * entry.targetKey), -1623522821).extraModelIds;
			} else if (entry.argument * 1852871427 != -1) {
				ids = TileGrid.sharedSprite.lookup(1852871427 * entry.argument, -907326011).extraModelIds;
			} else if (Alignment2.isValidMode(-1269690691 * entry.opcode, -1973424915)) {
				// An npc that is missing from npcTable leaves ids null.
				ReferenceNode node = (ReferenceNode) client.npcTable.findKeyed((int) (entry.targetKey * -4201177492957050323L));
				if (null != node) {
					SceneObjectDefinition2 definition = ((Npc) node.value).definition;
					// A definition with childIds is replaced by its resolved child. A null child
					// leaves ids null.
					if (definition.childIds != null) {
						definition = definition.resolveChild(Defaults.slotTable, Defaults.slotTable, -2074405373);
					}

					if (null != definition) {
						ids = definition.soundIds;
					}
				}
			} else if (CommandResolver.isWideType(-1269690691 * entry.opcode, (byte) 101)) {
				// the loc id sits in the upper half of the key
				LocType loc = client.definitionStore.locTypes(1509609849)
						.load((int) (entry.targetKey * -4201177492957050323L >>> 32 & 2147483647L), (byte) 39);
				// A loc with transforms is replaced by its transform, and the null check below
				// covers a transform that yields nothing.
				if (null != loc.transforms) {
					loc = loc.transform(Defaults.slotTable, Defaults.slotTable, (byte) 111);
				}

				if (loc != null) {
					ids = loc.iconIds;
				}
			}

			return (int[]) ((int[]) ids);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "aek.ae(" + ')');
		}
	}

	/**
	 * Ignores state and dummy and calls logout with true.
	 */
	static final void requestLogout(ScriptState state, byte dummy) {
		try {
			ConfigDefinition4.logout(true, 277635951);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "aek.tl(" + ')');
		}
	}
}
