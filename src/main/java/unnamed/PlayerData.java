/*
 * Carries one int beside a Flags spawn element, and holds three script ops that each hand the
 * script state to another class's push routine, wrapping any runtime failure with a tag naming the
 * op.
 */
package unnamed;

/**
 * A spawn element read like Flags (ObjectIdTable.readPlayerRecord) with one more int after it,
 * kept as read in extra.
 */
public class PlayerData extends Flags {

	public final int extra;

	PlayerData(Alignment2 shape, Anchor anchor, int widthAnchor, int sizeX, int depth, int sizeY, int padding, int height, int seed,
			int orientation, int widthTiles, int heightTiles, int type, int plane, int layer, int extra) {
		// The fifteen Flags fields go to the superclass first; extra is final, so it must be
		// assigned here.
		super(shape, anchor, widthAnchor, sizeX, depth, sizeY, padding, height, seed, orientation, widthTiles, heightTiles, type, plane, layer);
		this.extra = extra;
	}

	static void isPlayerMember(ScriptState state, byte guard) {
		try {
			// Passes a fixed byte 0 as guard, not the caller's.
			SpriteGroup.pushClientFlag(state, (byte) 0);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "pld.ipm(" + ')');
		}
	}

    static void hpbarScreensizeNotLarge(ScriptState state, int guard) {
        try {
            // Forwards the caller's guard unchanged.
            ScriptOpcodes3.pushBrightnessFlag(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "playerdata.c270(" + ')');
        }
    }

    static void runOpcode823(ScriptState state, int guard) {
        try {
            DefinitionTable2.pushSetting(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "playerdata.c823(" + ')');
        }
    }
}
