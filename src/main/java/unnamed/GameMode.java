/*
 * Defines eight constants that each carry an index and a tag. Three EnumKey getters all return the
 * tag, and forIndex and toConstant map each constant to a partner chosen by its index. The
 * constructor stores both numbers multiplied by a constant, and every read multiplies them back.
 * The class also holds clearState, which resets chat scrolling while a session is active, and
 * loadDefinition, a look-up-then-decode loader for ObjectDefinition2.
 */
package unnamed;

/**
 * Eight fixed constants, each with a distinct index and a distinct tag in 0..7. The tag of a
 * constant differs from its index, except INDEX_3 (index 3, tag 3).
 */
public class GameMode implements EnumKey {

	public final int index;

	final int tag;

	public static final GameMode INDEX_7;

	public static final GameMode INDEX_0;

	public static final GameMode INDEX_2;

	public static final GameMode INDEX_6;

	public static final GameMode INDEX_3;

	public static final GameMode INDEX_5;

	public static final GameMode INDEX_1;

	public static final GameMode INDEX_4;

	public static int counter;

	static String label;

	@Override
	public int getTag(byte b) {
		try {
			return tag * -350185835;
		} catch (RuntimeException var3) {
			throw ExceptionWrapper.wrapException(var3, "vk.f(" + ')');
		}
	}

	static void clearState(byte var0) {
		try {
			// Chat lines are created lazily on first use; then the history is flagged for redraw
			// and its scroll offset is set to 0.
			if (SessionState.isActive(1145495591)) {
				if (null == ChatHistory.lines) {
					ChatHistory.initialize(-1555265276);
				}

				ChatHistory.needsRedraw = true;
				ChatHistory.scrollOffset = 0;
			}

		} catch (RuntimeException var2) {
			throw ExceptionWrapper.wrapException(var2, "vk.f(" + ')');
		}
	}

	public GameMode forIndex(int var1) {
		try {
			// The pairing is its own inverse, 0↔3, 1↔5, 2↔4 and 6↔7, so INDEX_2 maps to INDEX_4
			// and INDEX_4 maps back to INDEX_2; the default branch is reached only for an index
			// outside 0..7.
			switch(index * 1948254123) {
			case 0:
				return INDEX_3;
			case 1:
				return INDEX_5;
			case 2:
				return INDEX_4;
			case 3:
				return INDEX_0;
			case 4:
				return INDEX_2;
			case 5:
				return INDEX_1;
			case 6:
				return INDEX_7;
			case 7:
				return INDEX_6;
			default:
				throw new IllegalStateException();
			}
		} catch (RuntimeException var3) {
			throw ExceptionWrapper.wrapException(var3, "vk.d(" + ')');
		}
	}

	static {
		INDEX_6 = new GameMode(6, 0);
		INDEX_2 = new GameMode(2, 1);
		INDEX_1 = new GameMode(1, 2);
		INDEX_3 = new GameMode(3, 3);
		INDEX_7 = new GameMode(7, 4);
		INDEX_4 = new GameMode(4, 5);
		INDEX_5 = new GameMode(5, 6);
		INDEX_0 = new GameMode(0, 7);
	}

	GameMode(int var1, int var2) {
		try {
			index = var1 * -1377631485;
			tag = var2 * -685996867;
		} catch (RuntimeException var4) {
			throw ExceptionWrapper.wrapException(var4, "vk.<init>(" + ')');
		}
	}

	/**
	 * Returns a fresh array on each call, in a fixed order that follows neither index nor tag;
	 * allValues returns the same sequence.
	 */
	public static GameMode[] getAll() {
		return new GameMode[]{INDEX_1, INDEX_4, INDEX_5, INDEX_6, INDEX_7, INDEX_3, INDEX_2, INDEX_0};
	}

	@Override
	public int tagValue() {
		return -350185835 * tag;
	}

	@Override
	public int tagCode() {
		return -350185835 * tag;
	}

	public static GameMode[] allValues() {
		return new GameMode[]{INDEX_1, INDEX_4, INDEX_5, INDEX_6, INDEX_7, INDEX_3, INDEX_2, INDEX_0};
	}

	/**
	 * Same mapping as forIndex, without exception wrapping.
	 */
	public GameMode toConstant() {
		switch(index * 1948254123) {
		case 0:
			return INDEX_3;
		case 1:
			return INDEX_5;
		case 2:
			return INDEX_4;
		case 3:
			return INDEX_0;
		case 4:
			return INDEX_2;
		case 5:
			return INDEX_1;
		case 6:
			return INDEX_7;
		case 7:
			return INDEX_6;
		default:
			throw new IllegalStateException();
		}
	}

	/**
	 * computeShadingSafe runs even when the archive has no file for objectId, and the result is
	 * cached either way, so each id is built only once while it stays cached.
	 */
	public static ObjectDefinition2 loadDefinition(int objectId, int dummy) {
		try {
			ObjectDefinition2 definition = (ObjectDefinition2)ObjectDefinition2.cache.get(objectId);
			if(definition != null) {
				return definition;
			}

			byte[] encoded = ModelData2.archive.getFileData(0, objectId, 1140421755);
			definition = new ObjectDefinition2();
			if(encoded != null) {
				definition.readUntilEnd(new ByteReader(encoded), -1997248995);
			}

			definition.computeShadingSafe(917889090);
			ObjectDefinition2.cache.putSingle(definition, objectId);
			return definition;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "vk.f(" + ')');
		}
	}
}
