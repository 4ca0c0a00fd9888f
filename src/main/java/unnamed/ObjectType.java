/*
 * Carries one decoded object layout: a shape, an anchor and seven integer fields. decodeObject and
 * readObject read the same byte sequence and pass it to the constructor, which stores each integer
 * multiplied by its own constant. As a DefinitionProvider it returns null from both opcode
 * getters. Three script handlers pop an id from the int stack and pass a resolved entry or a
 * definition's icon onward.
 */
package unnamed;

public class ObjectType implements DefinitionProvider {

	public static int counter;

	public final int seed;
	public final Anchor anchor;
	public final Alignment2 shape;
	public final int sizeX;
	public final int sizeY;
	public final int height;
	public final int padding;
	public final int widthAnchor;
	public final int depth;

	/**
	 * Stream order is fixed: shape byte, anchor byte, widthAnchor, sizeX, depth, sizeY, padding,
	 * height, seed. A byte past the end of either kinds array throws
	 * ArrayIndexOutOfBoundsException.
	 */
	static ObjectType decodeObject(ByteReader buffer) {
		Alignment2 shape = EntityResolver.getKinds(1904804220)[buffer.readUnsignedByte(
				(byte) -9)];
		Anchor anchor = ArrayHolder.getKinds((byte) 70)[buffer.readUnsignedByte(
				(byte) -58)];
		int widthAnchor = buffer.readShortOffset((byte) 106);
		int sizeX = buffer.readShortOffset((byte) 20);
		int depth = buffer.readShort(-786766513);
		int sizeY = buffer.readShort(658717083);
		int padding = buffer.readShortOffset((byte) 44);
		int height = buffer.readSmartNullable(-291061430);
		int seed = buffer.readIntSigned((byte) 0);
		return new ObjectType(shape, anchor, widthAnchor, sizeX, depth, sizeY, padding, height, seed);
	}

	ObjectType(Alignment2 shape, Anchor anchor, int widthAnchor, int sizeX, int depth, int sizeY, int padding, int height, int seed) {
		try {
			this.shape = shape;
			this.anchor = anchor;
			this.widthAnchor = widthAnchor * 1628853569;
			this.sizeX = 1234310265 * sizeX;
			this.depth = 1753156441 * depth;
			this.sizeY = 1254363077 * sizeY;
			this.padding = 1875766893 * padding;
			this.height = -1640818647 * height;
			this.seed = 1317505557 * seed;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "ki.<init>(" + ')');
		}
	}

	/**
	 * Reads exactly the same sequence as decodeObject.
	 */
	static ObjectType readObject(ByteReader buffer) {
		Alignment2 shape = EntityResolver.getKinds(1904804220)[buffer.readUnsignedByte(
				(byte) -28)];
		Anchor anchor = ArrayHolder.getKinds((byte) -15)[buffer.readUnsignedByte(
				(byte) -13)];
		int widthAnchor = buffer.readShortOffset((byte) 54);
		int sizeX = buffer.readShortOffset((byte) 110);
		int depth = buffer.readShort(-838576075);
		int sizeY = buffer.readShort(-1899417462);
		int padding = buffer.readShortOffset((byte) 72);
		int height = buffer.readSmartNullable(-1339301329);
		int seed = buffer.readIntSigned((byte) 0);
		return new ObjectType(shape, anchor, widthAnchor, sizeX, depth, sizeY, padding, height, seed);
	}

	/**
	 * Both opcode getters return null.
	 */
	@Override
	public ScriptOpcode getPrimary() {
		return null;
	}

	@Override
	public ScriptOpcode getVariant(byte dummy) {
		try {
			return null;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ki.f("
					+ ')');
		}
	}

	/**
	 * The bits of the popped id above bit 16 pick the group, so 0x00050003 uses groups[5]; the
	 * whole id goes to lookupEntry.
	 */
	static final void opDispatch(ScriptState state, int dummy) {
		try {
			int id = state.intStack[(state.intStackSize -= 1418279309)
					* -1503809211];
			ComponentDef.applyPosition(ParamUtil.lookupEntry(id,
					370283081),
					ParamTypes.groups[id >> 16],
					state, 1384170002);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ki.dp(" + ')');
		}
	}

	static final void opCheckSlot(ScriptState state, int dummy) {
		try {
			int id = state.intStack[(state.intStackSize -= 1418279309)
					* -1503809211];
			// Looks up the definition for the popped id in TileGrid.sharedSprite.
			TextDefinition definition = TileGrid.sharedSprite
					.getDefinition(id, -1404085266);
			// Pushes the icon only when both minimapIconTemplate and minimapIconId are non-negative.
			// Otherwise it pushes the id back, so either branch leaves the same stack depth.
			if (((definition.minimapIconTemplate * 48487133 >= 0)
					&& definition.minimapIconId * 922049131 >= 0))
				state.intStack[-1 + (state.intStackSize += 1418279309) * -1503809211]
						= definition.minimapIconId * 922049131;
			else
				state.intStack[-1 + (state.intStackSize += 1418279309) * -1503809211]
						= id;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ki.acd(" + ')');
		}
	}

	/**
	 * Pops and resolves like opDispatch, but hands off to SectionLoader.setBcFromStack.
	 */
	static final void opLoad(ScriptState state, byte dummy) {
		try {
			int id = state.intStack[(state.intStackSize -= 1418279309)
					* -1503809211];
			SectionLoader.setBcFromStack(ParamUtil.lookupEntry(id,
					-2085523342),
					ParamTypes.groups[id >> 16],
					state, 323418791);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ki.li(" + ')');
		}
	}
}
