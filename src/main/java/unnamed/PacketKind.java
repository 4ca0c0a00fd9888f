/*
 * Seven distinct PacketKind instances carry no state and are told apart only by reference. Static
 * helpers alongside count UTF-8 length, run a widget action, push a glyph-table length and push a
 * grey color.
 */
package unnamed;

public class PacketKind {
	public static final PacketKind BETA = new PacketKind();

	public static final PacketKind GAMMA = new PacketKind();

	public static final PacketKind ALPHA = new PacketKind();

	public static final PacketKind DELTA = new PacketKind();

	public static final PacketKind EPSILON = new PacketKind();

	public static final PacketKind ZETA = new PacketKind();

	public static final PacketKind ETA = new PacketKind();

	PacketKind() {
		try {
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "jh.<init>(" + ')');
		}
	}

	public static int utf8Length(CharSequence sequence, byte dummy) {
		try {
			// An empty sequence gives 0, and a null sequence throws and is wrapped.
			int length = sequence.length();
			int byteCount = 0;

			// Counts 1 byte for chars up to 127, 2 up to 2047 and 3 above. Each surrogate half
			// counts 3, so one supplementary character counts 6. Example: "aé€" gives 1 + 2 + 3 =
			// 6.
			for (int index = 0; index < length; ++index) {
				char ch = sequence.charAt(index);
				if (ch <= 127) {
					++byteCount;
				} else if (ch <= 2047) {
					byteCount += 2;
				} else {
					byteCount += 3;
				}
			}

			return byteCount;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "jh.m(" + ')');
		}
	}

	/**
	 * Uses the alternate widget reference when state.useSecondary is set.
	 */
	static final void executeLayer(ScriptState state, int dummy) {
		try {
			WidgetRef ref = state.useSecondary ? state.secondaryRef
				: state.primaryRef;
			Actor2.executeAction(
				ref.entity,
				ref.context,
				state,
				1287425045
			);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "jh.ks(" + ')');
		}
	}

	static final void pushArrayLength(ScriptState state, int dummy) {
		try {
			// Pops the table id first, and the pushed result takes its place, so the stack depth
			// is unchanged.
			int id = state.intStack[(state.intStackSize -= 1418279309)
				* -1503809211];
			GlyphTable table = ArrayHolder2.archiveLoader
				.lookupTable(id, (byte) -45);
			// A table without alternate indices pushes 0 rather than failing, so each successful
			// run pushes exactly one value.
			if (table.altGlyphIndices == null) {
				state.intStack[(state.intStackSize += 1418279309)
					* -1503809211 - 1] = 0;
			} else {
				state.intStack[(state.intStackSize += 1418279309)
					* -1503809211 - 1] = table.altGlyphIndices.length;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "jh.aea(" + ')');
		}
	}

	/**
	 * Pops two ints and uses the lower one for all three channels, giving a grey color; the
	 * upper one is dropped.
	 */
	static final void pushColorFromRgb(ScriptState state, byte dummy)
			throws SpriteDrawException {
		try {
			state.intStackSize -= -1458408678;
			int component = state.intStack[state.intStackSize
				* -1503809211];
			Coordinate color = Coordinate.create(component, component, component);
			ScriptOps.sharedCache.push(color, (byte) 37);
			color.release();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e,
				"jh.ajf(" + ')');
		}
	}
}
